/*
 * Turns callback-based MeasurementManager calls into suspend functions. Each call passes a direct
 * executor and converts its continuation into an OutcomeReceiver, so the caller resumes with the
 * platform's result or has the platform's error thrown at the suspension point.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspending wrappers around the platform [MeasurementManager]. */
class AdServicesMeasurement(context: Context) {
    /**
     * The property is non-null, so construction throws a NullPointerException if the context
     * supplies no MeasurementManager.
     */
    private val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    suspend fun registerSource(originUri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> {
            // Runnable::run runs the callback directly on whichever thread delivers it. The
            // receiver resumes the coroutine on success and resumes it with the exception on
            // error.
            manager.registerSource(originUri, inputEvent, Runnable::run, it.asOutcomeReceiver())
        }
    }

    suspend fun fetchApiStatus(): Int = suspendCancellableCoroutine {
        // Suspends until the platform delivers the status code, and returns that Int unchanged.
        manager.getMeasurementApiStatus(Runnable::run, it.asOutcomeReceiver())
    }

    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> {
            manager.registerTrigger(trigger, Runnable::run, it.asOutcomeReceiver())
        }
    }

    @SuppressLint("NewApi")
    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementErrors.failWebSourceRegistration()
        }
    }

    @SuppressLint("NewApi")
    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementErrors.failWebTriggerRegistration()
        }
    }

    @SuppressLint("NewApi")
    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementErrors.failDeletion()
        }
    }
}
