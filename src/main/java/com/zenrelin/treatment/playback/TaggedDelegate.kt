/*
 * One callback type serves many interfaces, and each override casts target to the type it needs.
 * Its jobs are scoring a decoder, relaying a checkbox change, triggering a messaging sync,
 * inserting IME content, running transport-store database jobs, handling a permission result,
 * completing tasks and parsing a token. Only execute and onComplete read kind to choose a branch.
 * Each cast is unchecked, so a method only works when target was built with the type that method
 * expects.
 */
package com.zenrelin.treatment.playback

import G3.j_2
import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.x_2
import androidx.compose.animation.core.X_2
import androidx.core.widget.NestedScrollView
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.H_2
import com.google.android.exoplayer2.I_2
import com.google.android.exoplayer2.h0_2
import com.google.android.exoplayer2.l0_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.firebase.messaging.FirebaseMessaging
import com.zenrelin.treatment.playback.view.ControlCheckBox
import com.zenrelin.ui.databinding.LayoutSimpleDialogFragmentBinding
import app.messaging.l_2
import app.messaging.r_2
import app.messaging.u_2
import p0.Y_2
import t2.k_2
import t2.q_2
import java.io.IOException
import java.util.concurrent.ScheduledFuture

/**
 * Callback that runs one of several behaviours against [target]; where an
 * interface method has more than one behaviour, [kind] selects it.
 */
class TaggedDelegate(
    val kind: Int,
    val target: Any,
) : ActivityResultCallback<Map<String, Boolean>>, n8.a_2, v0.i, i2.a_2, T2.i, G3.g_2, G3.c_2, G3.e_2, G3.i, q_2 {

    /**
     * Fixes kind at 7 and stores the controller as target, the type d casts back to l2.c_2.
     */
    constructor(controller: l2.c_2, player: l0_2) : this(7, controller)

    /**
     * Scores how well the decoder in codecInfo suits the format held in target: 1 when k_2.c
     * accepts it, 0 when it rejects it.
     */
    override fun a(codecInfo: Any?): Int {
        val format = target as H_2
        val info = codecInfo as k_2
        // Starts at -1 so a decoder whose query throws keeps that value.
        var score = -1
        try {
            score = if (info.c(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            // An unqueryable decoder keeps the score of -1.
        }
        return score
    }

    /**
     * Forwards the change to ControlCheckBox.onCheckChanged, with target as the box.
     */
    override fun b(view: View, checked: Boolean) {
        ControlCheckBox.onCheckChanged(target as ControlCheckBox, view, checked)
    }

    override fun c(value: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = value as r_2
        if (messaging.e.i() && subscriber.h.a() != null) {
            // The g flag is read under the subscriber's lock, and h(0L) runs only when g is false,
            // messaging.e.i() holds and subscriber.h.a() is non-null.
            val syncing = synchronized(subscriber) {
                subscriber.g
            }
            if (!syncing) {
                subscriber.h(0L)
            }
        }
    }

    override fun d(player: h0_2?, flags: T2.f_2) {
        if (player != null) {
            throw ClassCastException()
        }
        val listeners = (target as l2.c_2).n
        val flagBits = flags.a
        val collected = SparseArray<l2.d_2>(flagBits.size())
        for (index in 0 until flagBits.size()) {
            val flag = flags.a(index)
            val listener = listeners.get(flag) as l2.d_2
            collected.append(flag, listener)
        }
        throw NullPointerException()
    }

    /**
     * Builds a content payload from the IME's inputContentInfo and passes it to Y_2.o with target;
     * returns true only when that call returns null.
     */
    fun e(inputContentInfo: androidx.slidingpanelayout.widget.d_2, flags: Int, opts: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // On API 25 and up with bit 1 of flags set, permission is requested first; if that throws,
        // the method logs and returns false before inserting anything.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.d as u0.g_2).e()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = (inputContentInfo.d as u0.g_2).n() as Parcelable
            // Copies opts instead of changing the caller's bundle, or starts an empty one when
            // opts is null.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val contentInfo = inputContentInfo.d as u0.g_2
        val clip = ClipData(contentInfo.description, ClipData.Item(contentInfo.c()))
        val builder: p0.c_2
        // API 31 and up use X_2 as the builder; older versions fill a p0.d_2 by hand with the same
        // clip and value 2.
        if (sdkInt >= 31) {
            builder = X_2(clip, 2)
        } else {
            val compatBuilder = p0.d_2()
            builder = compatBuilder
            compatBuilder.d = clip
            compatBuilder.e = 2
        }
        builder.j(contentInfo.g())
        builder.d(extras)
        val payload = builder.build()
        return Y_2.o(target as x_2, payload) == null
    }

    /**
     * Runs the job that kind selects. Each database branch commits only when its body finishes,
     * because endTransaction in finally rolls back any transaction not marked successful.
     */
    override fun execute(): Any? {
        return when (kind) {
            // Reads every log_event_dropped row through h2.h_2.w with a callback built from
            // droppedCounts and metricsBuilder, and returns the d2.a_2 it produces.
            3 -> {
                val store = target as h2.h_2
                d2.a_2.e
                val metricsBuilder = l_2(12, false)
                metricsBuilder.e = null
                metricsBuilder.k = ArrayList<Any?>()
                metricsBuilder.n = null
                metricsBuilder.d = ""
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.a()
                database.beginTransaction()
                try {
                    val metrics = h2.h_2.w(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>(),
                        ),
                        androidx.navigation.dynamicfeatures.i(store, droppedCounts, metricsBuilder, 6),
                    ) as d2.a_2
                    database.setTransactionSuccessful()
                    metrics
                } finally {
                    database.endTransaction()
                }
            }
            // The cutoff is store.d.f() minus store.k.d, e.g. 1,000,000 minus 600,000 gives
            // 400,000 ms; older events are counted and purged.
            4 -> {
                val store = target as h2.h_2
                val cutoffMillis = store.d.f() - store.k.d
                val database = store.a()
                database.beginTransaction()
                try {
                    val selectionArgs = arrayOf(cutoffMillis.toString())
                    // Per-transport counts of old events are recorded through store.j as
                    // MESSAGE_TOO_OLD inside the same transaction as the delete.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs,
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.j(count.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // Closed in finally so the cursor is released even when recording throws.
                        cursor.close()
                    }
                    // Uses the same cutoff argument as the count query and returns the number of
                    // rows deleted.
                    val deleted = database.delete("events", "timestamp_ms < ?", selectionArgs)
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            // Clears the dropped-event counts and stamps last_metrics_upload_ms with store.d.f()
            // in one transaction.
            5 -> {
                val store = (target as g2.f_2).i as h2.h_2
                val database = store.a()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.d.f())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val scheduler = target as g2.h_2
                @Suppress("UNCHECKED_CAST")
                val transportContexts = (scheduler.b as h2.h_2).g(I_2(22)) as Iterable<a2.i>
                for (transportContext in transportContexts) {
                    scheduler.c.a(transportContext, 1, false)
                }
                null
            }
        }
    }

    /**
     * Uses the binding's scroll view rather than the view argument: the top divider is active
     * while content can scroll up (-1), and the bottom one while it can scroll down (1).
     */
    override fun f(view: NestedScrollView, scrollY: Int) {
        val binding = target as LayoutSimpleDialogFragmentBinding
        binding.dividerDialogTop.isActivated = binding.nsvDialogContent.canScrollVertically(-1)
        binding.dividerDialogBottom.isActivated = binding.nsvDialogContent.canScrollVertically(1)
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        val fragment = target as PlaybackFragment
        // A single denial logs and stops; an empty map counts as fully granted and starts
        // playback.
        if (result.values.any { granted -> !granted }) {
            Zb.c_2.a.h("User denied permission.")
            return
        }
        val args = fragment.args
        fragment.viewModel.playbackOptions = fragment.args.options
        fragment.viewModel.startPlayback(args.playback, false, false)
    }

    /**
     * Kind 10 passes target as an Intent to u_2.b, kind 11 calls d(null) on target's b, and any
     * other kind cancels target as a ScheduledFuture without interrupting it.
     */
    override fun onComplete(task: j_2) {
        when (kind) {
            10 -> u_2.b(target as Intent)
            11 -> (target as m5.w).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Reads the token from the task's Bundle, taking registration_id first and then unregistered;
     * anything else ends in an IOException.
     */
    @Throws(IOException::class)
    override fun then(task: j_2): Any? {
        // A missing bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.i(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                // RST becomes INSTANCE_ID_RESET and any other error string is thrown as it stands;
                // a bundle with none of the three keys is logged and reported as
                // SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }

    override fun then(result: Any?): j_2 =
        y3.d_2.p(target as q5.f_2)
}
