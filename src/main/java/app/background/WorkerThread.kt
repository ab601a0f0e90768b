/*
 * Runs one of four jobs on its own thread, picked in run by the kind each constructor stores: a
 * wrapped Runnable at lowered priority, an HTTP ping built from a parameter map, focus-time
 * reporting followed by scheduling a delayed network-constrained worker, or a decoder loop.
 * Exceptions from the Runnable and the ping are only logged, while an interrupted decoder ends the
 * thread with an exception. Because run casts payload by kind, the two must always be set
 * together.
 */
package app.background

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.c_2
import androidx.work.e_2
import androidx.work.o_2
import androidx.work.p_2
import com.google.android.gms.internal.measurement.H1_2
import com.onesignal.J0_2
import com.onesignal.OSFocusHandler
import com.onesignal.Y0
import com.onesignal.d_2
import com.onesignal.g1_2
import com.onesignal.m_2
import decoder.FrameDecoder
import focus.FocusTimer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import jobs.JobSpec
import requests.RequestBuilder
import tracker.Tracker
import trackerstate.TrackerState

class WorkerThread : Thread {
    // 0: executor thread, 1: URL ping, 2: focus lost handling, 3 and above: decoder loop
    @JvmField
    val kind: Int
    /**
     * Its type is fixed by kind: a ThreadConfig for 0, a String-to-String HashMap for 1, a d_2 for
     * 2 and a FrameDecoder otherwise; a mismatch fails with ClassCastException in run.
     */
    @JvmField
    val payload: Any?

    constructor(payload: ThreadConfig, runnable: Runnable?, name: String?) : super(
        runnable,
        name
    ) {
        // The Runnable goes to Thread's constructor, so super.run() in the kind 0 branch executes
        // it.
        this.kind = 0
        this.payload = payload
    }

    constructor(payload: FrameDecoder) : super("ExoPlayer:SimpleDecoder") {
        this.kind = 3
        this.payload = payload
    }

    constructor(kind: Int, payload: Any?) : super() {
        this.kind = kind
        this.payload = payload
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                // setThreadPriority takes a Linux nice value, and 9 is a lower priority than the
                // default of 0.
                Process.setThreadPriority(9)
                if ((this.payload as ThreadConfig).detectNetwork) {
                    // With detectNetwork set, any network access on this thread kills the process
                    // through penaltyDeath.
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
                    )
                }
                try {
                    super.run()
                    return
                } catch (e: Throwable) {
                    // Anything the Runnable throws is logged only when error logging is enabled
                    // for the tag, then dropped, so the thread ends normally.
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e)
                    }
                    return
                }
            }


            1 -> {
                val uriBuilder =
                    Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                        .buildUpon()
                val params = this.payload as HashMap<String, String>
                // Each map entry becomes one query parameter; an empty map leaves the base URL
                // unchanged.
                for (key in params.keys) {
                    uriBuilder.appendQueryParameter(key, params[key])
                }
                val str = uriBuilder.build().toString()
                try {
                    val httpURLConnection = URL(str).openConnection() as HttpURLConnection
                    try {
                        // Reading responseCode sends the request; for example 204 passes silently
                        // while 404 or 500 is logged as a warning.
                        val responseCode: Int = httpURLConnection.responseCode
                        if (responseCode < 200 || responseCode >= 300) {
                            Log.w(
                                "HttpUrlPinger",
                                "Received non-success response code $responseCode from pinging URL: $str"
                            )
                        }
                    } finally {
                        httpURLConnection.disconnect()
                    }
                    return
                } catch (e2: IndexOutOfBoundsException) {
                    // None of the three caught failures is rethrown; each is only logged together
                    // with the URL.
                    val format = e2.message
                    Log.w(
                        "HttpUrlPinger", "Error while parsing ping URL: $str. $format", e2
                    )
                    return
                } catch (e3: IOException) {
                    val format2 = e3.message
                    Log.w(
                        "HttpUrlPinger",
                        "Error while pinging URL: $str. $format2", e3
                    )
                } catch (e4: RuntimeException) {
                    val format2 = e4.message
                    Log.w(
                        "HttpUrlPinger",
                        "Error while pinging URL: $str. $format2", e4
                    )
                }
                return
            }


            2 -> {
                // Log how long the app kept focus and report it for the active trackers.
                val focusTimer: FocusTimer = g1_2.n()
                // computeTimeElapsed may return null, in which case no trackers are reported and
                // only the worker is scheduled.
                val timeElapsed: Long? = focusTimer.computeTimeElapsed()
                synchronized(focusTimer.lock) {
                    m_2.e("Application stopped focus time: ${focusTimer.focusTime} timeElapsed: $timeElapsed")
                }
                if (timeElapsed != null) {
                    val trackers = ((g1_2.C.a as H1_2).d as ConcurrentHashMap<*, *>).values
                    // Trackers whose state is NONE are skipped; the remaining snapshots and the
                    // elapsed time go to the timer's reporter in one chained call.
                    val snapshots = trackers
                        .filter { (it as Tracker).state() != TrackerState.NONE }
                        .map { (it as Tracker).snapshot() }
                    (focusTimer.reporter as J0_2).e(snapshots).g(timeElapsed, snapshots)
                }
                val handler = (this.payload as d_2).a
                val context: Context = g1_2.b

                // Constraints for the lost-focus worker: a connected network is required.
                val contentUriTriggers = e_2()
                // Fields are first given default values and then overwritten, so the result is
                // network CONNECTED, the four boolean flags false and f and g at -1.
                val constraints = c_2(0)
                constraints.a = NetworkType.NOT_REQUIRED
                constraints.f = -1L
                constraints.g = -1L
                constraints.h = e_2()
                constraints.b = false
                val sdkInt = Build.VERSION.SDK_INT
                constraints.c = false
                constraints.a = NetworkType.CONNECTED
                constraints.d = false
                constraints.e = false
                // On API 24 and up h is replaced by contentUriTriggers and f and g are set to -1
                // again; below 24 h keeps the instance assigned with the defaults.
                if (sdkInt >= 24) {
                    constraints.h = contentUriTriggers
                    constraints.f = -1L
                    constraints.g = -1L
                }

                val builder: RequestBuilder = o_2(OSFocusHandler.OnLostFocusWorker::class.java)
                (builder.spec as JobSpec).constraints = constraints
                val delayedBuilder: RequestBuilder =
                    builder.withInitialDelay(2000L, TimeUnit.MILLISECONDS) as o_2
                (delayedBuilder.tags as HashSet<String>).add("FOCUS_LOST_WORKER_TAG")
                val request = delayedBuilder.build() as p_2
                // The tag string doubles as the first argument here, alongside
                // ExistingWorkPolicy.KEEP, which in WorkManager keeps pending work of that name
                // instead of replacing it.
                Y0.r(context).h("FOCUS_LOST_WORKER_TAG", ExistingWorkPolicy.KEEP, request)
                return
            }
            else -> {
                val frameDecoder = this.payload as FrameDecoder

                try {
                    // Keep decoding until the decoder reports that it is done.
                    while (frameDecoder.decodeStep()) {
                    }
                } catch (e: InterruptedException) {
                    // An interrupt while decoding is rethrown unchecked, so it escapes run and
                    // ends the thread through its uncaught-exception handler.
                    throw IllegalStateException(e)
                }
                return


            }
        }
    }
}
