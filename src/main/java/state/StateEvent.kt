/*
 * A nullable box, so streams of non-null items can still carry a null; content is another name for
 * value.
 */
package state

/**
 * Holder for a value that may be null, so that a null can travel through streams that
 * only carry non-null items.
 */
data class StateEvent<out T>(val value: T?) {
    val content: T? get() = value
}
