/*
 * Resumes a single coroutine continuation from either a finished background task or a Retrofit
 * call, turning each outcome into a success or failure result. A task resumes with its error if it
 * has one, through continuation.m(null) if it was canceled, and otherwise with its value. For a
 * call, a network failure becomes a failure result, while a response is handled according to mode.
 * Each path through each callback makes one resume call.
 */
package callbacks

import kotlin.KotlinNullPointerException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

import tasks.BackgroundTask
import tasks.BackgroundTaskImpl
import tasks.CompletionListener

/**
 * Resumes [continuation] with the outcome of a background task or of a Retrofit call.
 * For calls, mode 1 resumes with the response body, any other mode with the response itself.
 */
class ContinuationCallback(
    @JvmField val continuation: kotlinx.coroutines.g_2<Any?>,
    @JvmField val mode: Int
) : CompletionListener, Callback<Any?> {

    /**
     * The error is checked before cancellation, so a canceled task that also holds an error
     * resumes with that error.
     */
    override fun onComplete(task: BackgroundTask) {
        val error = task.getError()
        if (error == null) {
            // The cast requires the task to be a BackgroundTaskImpl; any other implementation
            // throws ClassCastException here.
            if ((task as BackgroundTaskImpl).canceled) {
                continuation.m(null)
            } else {
                continuation.resumeWith(Result.success(task.getValue()))
            }
        } else {
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            1 -> {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        // The Invocation tag lets the message name the service interface and
                        // method; the !! throws if the request carries no such tag.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        continuation.resumeWith(Result.failure(KotlinNullPointerException("Response from " + invocation.service().name
                                + "." + invocation.method().name + " was null but response body type was declared as non-null")))
                    } else {
                        continuation.resumeWith(Result.success(body))
                    }
                } else {
                    // Any non-2xx status becomes an HttpException that wraps the whole response.
                    continuation.resumeWith(Result.failure(HttpException(response)))
                }
            }
            else -> {
                // Other modes return the Response whatever its status, so the caller checks the
                // code and body itself.
                continuation.resumeWith(Result.success(response))
            }
        }
    }
}
