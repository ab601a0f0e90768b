/*
 * Runs one deferred action chosen by kind, using the three untyped slots target, arg and extra
 * that the constructor stores. run casts each slot to the type its branch expects, so a caller
 * must pair every kind with arguments of matching types. A mismatch throws ClassCastException on
 * whichever thread runs this. The branches forward results to callbacks and completion sources,
 * notify listeners, set up an emoji font loader, update a media queue tracker, dispatch an intent
 * and log a personalization assignment. Any kind outside 0 through 10 falls through to the
 * device-identifier fetch in the else branch.
 */
package app.async

import android.app.Application
import android.content.Intent
import android.os.Bundle
import cache.CacheLoader
import com.google.android.exoplayer2.A0_2
import com.google.android.exoplayer2.X_2
import com.google.android.exoplayer2.t0_2
import com.google.android.gms.internal.measurement.H1_2
import com.google.common.collect.ImmutableList
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.zenrelin.checkout.common.BaseCheckoutViewModel
import analytics.AnalyticsConnector
import analytics.AnalyticsLogger
import checkout.ConfigResultFailure
import experiment.ExperimentConfig
import experiment.ExperimentEntry
import experiment.ExperimentStore
import emoji.EmojiLoader
import emoji.FontProviderLookup
import firebase.Forwarder
import functions.BinaryFunction
import functions.UnaryFunction
import inject.InstanceProvider
import media.PeriodQueueTracker
import app.messaging.MessageHandler
import playback.Listener
import tasks.Task
import tasks.TaskCompletionSource
import util.Versions
import view.ViewBindings
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred actions, selected by [kind], on the stored arguments. */
class TaskRunnable(
    val target: Any?,
    val arg: Any?,
    val extra: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val event = target as PendingCall
                val sink = arg as Receiver
                // The listener is passed on as a nullable Event, and extra becomes the ResultSink
                // that the receiver delivers to.
                sink.deliver(event.code, event.listener as Event?, extra as ResultSink)
            }
            1 -> {
                val loader = target as CacheLoader
                val exec = arg as Executor
                val source = extra as TaskCompletionSource
                // A throw from loader.call(), or a failed cast of its result, fails the source
                // with that exception instead of letting it escape the runnable; a returned task's
                // success is forwarded to the source on exec.
                try {
                    (loader.call() as Task)
                        .addOnSuccessListener(exec, Forwarder(2, source))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            2 -> {
                val holder = target as H1_2
                Versions.current
                val token = (holder.e as t0_2).c.r
                token.notifyListeners(token.currentState(), 1022, Listener(21))
            }
            3 -> {
                val controller = target as EmojiLoader
                val ref = arg as ViewBindings
                val queue = extra as ThreadPoolExecutor
                try {
                    // find returns null when no provider exists, and the throw sends that case to
                    // the catch below.
                    val registrar = FontProviderLookup.find(controller.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = registrar.a as androidx.emoji2.text.m_2
                    // The executor is assigned while holding the loader's lock k, so code that
                    // reads p under that lock sees the new queue.
                    synchronized(metadataLoader.k) {
                        metadataLoader.p = queue
                    }
                    registrar.a.a(androidx.emoji2.text.i(ref, queue))
                } catch (t: Throwable) {
                    // On any failure the error goes to ref and the queue is shut down, so it
                    // accepts no further tasks.
                    ref.reportError(t)
                    queue.shutdown()
                }
            }
            4 -> {
                val resolver = target as X_2
                val items = (arg as com.google.common.collect.w).d()
                val collector = resolver.c
                val player = collector.player!!
                val tracker = collector.queueTracker
                tracker.items = ImmutableList.x(items)
                // With an empty list, first and selected keep their previous values.
                if (!items.isEmpty()) {
                    tracker.first = items[0] as Event
                    tracker.selected = extra as Event
                }
                // Resolve the current period only when none is known yet.
                if (tracker.current == null) {
                    tracker.current = PeriodQueueTracker.resolveCurrent(
                        player,
                        tracker.items as ImmutableList<*>,
                        tracker.first as Event?,
                        tracker.period as A0_2?
                    )
                }
                tracker.refresh(player.V0())
            }
            5 -> {
                val handler = target as BinaryFunction
                // Both values may be null and are passed through unchanged.
                handler.invoke(
                    arg as BaseCheckoutViewModel.ConfirmOrderDataModel?,
                    extra as ConfigResultFailure?
                )
            }
            6 -> {
                val cfg = target as ExperimentStore
                Versions.current
                val session = (cfg.payload as t0_2).c.r
                session.notifyListeners(session.currentState(), 1010, Listener(4))
            }
            7 -> {
                val launcher = target as MessageHandler
                val signal = arg as Intent
                val barrier = extra as TaskCompletionSource
                try {
                    launcher.dispatch(signal)
                } finally {
                    // finally completes the barrier with null even when dispatch throws, so
                    // waiters are released; the exception still propagates afterwards.
                    barrier.setResult(null)
                }
            }
            8 -> applyPersonalization()
            9 -> {
                val pending = target as androidx.work.y_2
                val req = pending.e as retrofit2.l_2
                val cb = arg as retrofit2.g_2
                // A cancelled call reports IOException("Canceled") through z instead of passing
                // the response in extra to d0.
                if (req.d.isCanceled()) {
                    cb.z(req, IOException("Canceled"))
                } else {
                    cb.d0(req, extra as retrofit2.O_2)
                }
            }
            10 -> {
                val dispatch = target as androidx.work.y_2
                val call = dispatch.e as retrofit2.l_2
                val handler = arg as retrofit2.g_2
                // extra must hold the Throwable that is forwarded to z for this call.
                handler.z(call, extra as Throwable)
            }
            else -> {
                val callback = extra as UnaryFunction
                GoogleDeviceIdentifiersFetcher.a(
                    target as GoogleDeviceIdentifiersFetcher,
                    arg as Application,
                    callback
                )
            }
        }
    }

    /**
     * Returns without logging when no connector is available, when choices or values is empty,
     * when assignmentKey has no JSON object in choices, or when that object has no non-empty
     * choiceId.
     */
    private fun applyPersonalization() {
        val tag = target as ExperimentEntry
        val assignmentKey = arg as String
        val config = extra as ExperimentConfig
        val store = tag.store
        val connector = (store.connectorProvider as InstanceProvider).get() as AnalyticsConnector? ?: return
        val choices = config.choices
        if (choices.length() < 1) return
        val values = config.values
        if (values.length() < 1) return
        val choice = choices.optJSONObject(assignmentKey) ?: return
        val choiceId = choice.optString("choiceId")
        // optString yields an empty string for a missing choiceId, so this test also covers the
        // missing case.
        if (choiceId.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val assignments = store.payload as MutableMap<Any?, Any?>
        // Log only when the assignment for this key has changed.
        synchronized(assignments) {
            // The check and update happen under one lock on the map, so only one of two concurrent
            // calls with the same new choiceId gets past here. For example, with "c1" stored for
            // the key, "c1" returns here, while "c2" replaces it and is logged.
            if (choiceId == assignments[assignmentKey]) return
            assignments[assignmentKey] = choiceId
        }
        val params = Bundle()
        params.putString("arm_key", assignmentKey)
        params.putString("arm_value", values.optString(assignmentKey))
        params.putString("personalization_id", choice.optString("personalizationId"))
        // A choice without armIndex is logged with an arm_index of -1.
        params.putInt("arm_index", choice.optInt("armIndex", -1))
        params.putString("group", choice.optString("group"))
        val logger = connector as AnalyticsLogger
        // Two events go out under origin "fp": the detailed assignment first, then _fpc carrying
        // only the choice id as _fpid.
        logger.logEvent("fp", "personalization_assignment", params)
        val endParams = Bundle()
        endParams.putString("_fpid", choiceId)
        logger.logEvent("fp", "_fpc", endParams)
    }
}
