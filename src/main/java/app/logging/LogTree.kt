/*
 * Turns level calls into one log(priority, message, throwable) call. debug uses priority 3, info
 * 4, warn 5 and error 6. Each goes through prepareLog, which formats the message, appends any
 * stack trace and skips log when there is nothing to write. Subclasses supply only log.
 */
package app.logging

import java.io.PrintWriter
import java.io.StringWriter

abstract class LogTree {
    val tag: ThreadLocal<String> = ThreadLocal()

    open fun debug(message: String?, vararg args: Any?) {
        prepareLog(3, null, message, *args)
    }

    open fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(6, throwable, message, *args)
    }

    open fun error(message: String?, vararg args: Any?) {
        prepareLog(6, null, message, *args)
    }

    open fun error(throwable: Throwable?) {
        prepareLog(6, throwable, null)
    }

    open fun info(message: String?, vararg args: Any?) {
        prepareLog(4, null, message, *args)
    }

    open fun warn(message: String?, vararg args: Any?) {
        prepareLog(5, null, message, *args)
    }

    open fun warn(throwable: Throwable?, message: String?, vararg args: Any?) {
        prepareLog(5, throwable, message, *args)
    }

    abstract fun log(priority: Int, message: String, throwable: Throwable?)

    private fun stackTraceOf(throwable: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        throwable.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun prepareLog(priority: Int, throwable: Throwable?, message: String?, vararg args: Any?) {
        // A tag set on this thread is removed here, so it lasts for at most one log call.
        val tag = tag.get()
        if (tag != null) {
            this.tag.remove()
        }
        // Example: "x=%d" with arg 5 gives "x=5"; with no args the text is not formatted, so a
        // lone % is kept. A null or empty message falls back to the stack trace alone; with no
        // throwable either, the method returns without calling log.
        val message = message.takeIf {
            it != null && it.isNotEmpty()
        }?.run {
            if (args.isNotEmpty()) String.format(this, *args) else this
        }?.run {
            if (throwable != null) "$this\n${stackTraceOf(throwable)}" else this.toString()
        } ?: throwable?.let(::stackTraceOf) ?: return
        log(priority, message, throwable)
    }
}
