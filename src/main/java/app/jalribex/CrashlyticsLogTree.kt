package app.jalribex

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * With a null reporter, every log call does nothing.
 */
class CrashlyticsLogTree(val crashlyticsCore: FirebaseCrashlytics?) : Timber.Tree() {

    @Suppress("NestedBlockDepth")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose and debug messages are dropped before reaching Crashlytics.
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return

        crashlyticsCore?.let { reporter ->
            // Crashlytics stamps log lines with the time elapsed since it started.
            reporter.log(message)

            // A throwable is also recorded as non-fatal.
            t?.let { throwable ->
                reporter.recordException(throwable)
            }
        }
    }
}
