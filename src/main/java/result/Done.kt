package result

/** Value emitted by a call that completed and has nothing to return. */
object Done
