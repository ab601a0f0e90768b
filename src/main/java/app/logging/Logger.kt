/*
 * A singleton that forwards log calls. Most overloads go through forest. debug and info with a
 * throwable instead walk the trees array themselves and call prepareLog with a fixed level value.
 * e and log are further names for error calls.
 */
package app.logging

/**
 * Static entry to the planted log trees, in the manner of Timber: [forest] dispatches to every
 * tree planted into it, and the level calls here go through it.
 */
object Logger {
    /** Trees planted so far; [Forest.plant] copies it into [trees] under its lock. */
    val treeList = ArrayList<LogTree>()

    /**
     * Read without a lock. Each for loop reads the array reference once, so an array swapped in
     * mid-loop only reaches the next call.
     */
    @Volatile
    var trees: Array<LogTree> = emptyArray()

    @JvmField
    val forest = Forest()

    /**
     * A static field for Java callers that expect an instance; it holds this same object.
     */
    @JvmField
    val instance: Logger = this

    fun debug(message: String?, vararg args: Any?) = forest.debug(message, *args)

    fun debug(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (tree in trees) {
            tree.prepareLog(3, throwable, message, *args)
        }
    }

    fun info(message: String?, vararg args: Any?) = forest.info(message, *args)

    fun info(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (tree in trees) {
            tree.prepareLog(4, throwable, message, *args)
        }
    }

    fun warn(message: String?, vararg args: Any?) = forest.warn(message, *args)

    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) = forest.warn(throwable, message, *args)

    fun error(message: String?, vararg args: Any?) = forest.error(message, *args)

    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = forest.error(throwable, message, *args)

    fun error(throwable: Throwable?) = forest.error(throwable)

    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = forest.error(throwable, message, *args)

    /** Logs a throwable alone at error level. */
    fun log(throwable: Throwable?) = forest.error(throwable)
}
