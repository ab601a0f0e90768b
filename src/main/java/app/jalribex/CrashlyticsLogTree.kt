package app.jalribex

import android.util.Log

import app.logging.LogTree

import cache.TaskWrapper

import crashreport.CrashReporter

import firebase.LogWriteTask
import firebase.NonFatalWriteTask

/**
 * With a null reporter, every log call does nothing.
 */
class CrashlyticsLogTree(val crashlyticsCore: CrashReporter?) : LogTree() {

    @Suppress("NestedBlockDepth")
    override fun log(priority: Int, message: String, t: Throwable?) {
        // Verbose and debug messages are dropped before reaching Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return

        crashlyticsCore?.let { reporter ->
            val core = reporter.core
            // Log lines are stamped with time elapsed since core.startTime.
            val elapsed = System.currentTimeMillis() - core.startTime
            val crashlyticsController = core.controller
            crashlyticsController.e.submit(LogWriteTask(crashlyticsController, elapsed, message))

            // A throwable is also recorded as non-fatal, with the current thread and wall-clock
            // time.
            t?.let { throwable ->
                val controller = reporter.core.controller
                val thread = Thread.currentThread()
                val currentTime = System.currentTimeMillis()
                val task = NonFatalWriteTask(controller, currentTime, throwable, thread)
                val worker = controller.e
                worker.submit(TaskWrapper(3, task))
            }
        }
    }
}
