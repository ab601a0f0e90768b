/*
 * Runs one of many unrelated actions on a single target object, chosen by kind: values 0 through
 * 21 each have their own branch, and any other value is handled as a ServiceRequest timeout. The
 * target is untyped and is cast inside each branch. A caller must pair each kind with a target of
 * the type that branch expects, or run() throws ClassCastException. Branches share no state with
 * each other. The private helper commitPreferences is used only by kind 21.
 */
package dispatch

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.W_2
import com.google.android.exoplayer2.t0_2
import com.google.android.exoplayer2.x0_2
import com.google.common.collect.ImmutableList
import com.revenuecat.purchases.amazon.AmazonBilling
import com.stripe.android.stripe3ds2.views.InformationZoneView
import com.zenrelin.R
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.commonBle.bluetooth.operation.BluetoothReadWriteOperation
import com.zenrelin.dashboard.DashboardFragment
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.treatment.playback.TaggedDelegate
import com.zenrelin.treatment.playback.view.ControlCheckBox
import com.zenrelin.treatments.TreatmentsViewModel
import com.zenrelin.ui.ext.navigateToDirection
import bandwidth.BandwidthListener
import cleanup.UnregisterTask
import emoji.EmojiMetadata
import events.ListenerEvent
import events.PlaybackController
import fontrequest.FontFetchResult
import fonts.FontFiles
import host.PlaybackHost
import app.logging.Logger
import media.IterationCallback
import media.ListenerHolder
import messaging.ServiceRequest
import player.PeriodId
import recreate.ActivityRestarter
import recreate.RecreateCallbacks
import scheduling.TaskQueue
import support.PreferencesWriter
import tasks.IndexedTask
import typeface.TypefaceSupport
import video.VideoSurfaceView
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that performs one of several tasks, selected by [kind], on [target].
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?
): Runnable {

    /**
     * Always builds a kind-1 runnable with the listener as target; the extra Int and Long
     * arguments are dropped.
     */
    constructor(source: BandwidthListener, ignoredInt: Int, ignoredFirstLong: Long, ignoredSecondLong: Long) : this(1, source)

    /**
     * Joins writer.entries into one string, with each entry followed by the separator, and stores
     * it under writer.key. For entries a and b with separator ',' the stored value is 'a,b,'. An
     * empty deque stores an empty string.
     */
    private fun commitPreferences() {
        val writer = target as PreferencesWriter
        // The deque's monitor is held for the whole read-and-commit, so other code synchronizing
        // on the same deque cannot change it during the iteration.
        synchronized(writer.entries as ArrayDeque<*>) {
            val editor = (writer.preferences as SharedPreferences).edit()
            val key = writer.key as String
            val builder = StringBuilder()
            for (entry in writer.entries as ArrayDeque<String>) {
                builder.append(entry)
                builder.append(writer.separator as String)
            }
            // commit() writes synchronously on the calling thread, and its boolean result is
            // ignored.
            editor.putString(key, builder.toString()).commit()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                (target as ScrubbingTimeBar).stopScrubbing(false)
            }
            // Sends event 1006 with ListenerEvent(9), timed against a PeriodId taken from the
            // period queue's items, or against null when that list is empty.
            1 -> {
                val controller = (target as BandwidthListener).controller
                val queue = controller.periodQueue
                val lastNotificationSet = if ((queue.items as ImmutableList<*>).isEmpty()) null
                    else com.google.common.collect.p_2.j(queue.items as ImmutableList<*>) as PeriodId
                controller.sendEvent(
                    controller.createEventTime(lastNotificationSet),
                    1006,
                    ListenerEvent(9)
                )
            }
            // Calls each listener with null first, and only when a surface exists. It then
            // releases the texture and the surface and clears both fields, so a second run finds
            // nothing to release.
            2 -> {
                val surfaceView = target as VideoSurfaceView
                val targetSurface = surfaceView.surface
                if (targetSurface != null) {
                    for (listener in (surfaceView.listeners as CopyOnWriteArrayList<t0_2>)) {
                        listener.c.S1(null)
                    }
                }
                surfaceView.surfaceTexture?.release()
                targetSurface?.release()
                surfaceView.surfaceTexture = null
                surfaceView.surface = null
            }
            3 -> {
                (target as androidx.activity.j_2).invalidateMenu()
            }
            // Runs the pending runnable at most once. d is cleared after the runnable returns, so
            // a repeated dispatch finds null and does nothing. If the runnable throws, d stays
            // set.
            4 -> {
                val innerRunnable = (target as androidx.activity.i).d
                if (innerRunnable != null) {
                    innerRunnable.run()
                    target.d = null
                }
            }
            5 -> {
                androidx.activity.k_2.a((target as androidx.activity.k_2))
            }
            // Builds emoji metadata from a fetched font and reports the outcome to loader.r while
            // holding loader.k. It returns at once when r is already null. Any throwable after
            // that point, including a non-zero fetch result, goes to onFailed, and success goes to
            // onLoaded. Both paths finish with loader.b().
            6 -> {
                val loader = target as androidx.emoji2.text.m_2
                synchronized(loader.k) {
                    if (loader.r == null) {
                        return
                    }
                }
                try {
                    val fontsResult: FontFetchResult = loader.d()
                    val resultCode: Int = fontsResult.resultCode
                    // For code 2 the branch only takes and releases the lock; the non-zero check
                    // below then throws for that code as well.
                    if (resultCode == 2) {
                        synchronized(loader.k) {}
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The two Trace sections nest, and each finally closes its own, so begin and
                    // end stay balanced even when the typeface or file mapping fails.
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = TypefaceSupport.impl.createTypeface(loader.c, arrayOf(fontsResult), 0)
                        val buffer: MappedByteBuffer? = FontFiles.mapFile(loader.c, fontsResult.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, FontFiles.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // r is re-read under the lock, so a listener cleared while the font was
                    // loading simply gets no callback.
                    synchronized(loader.k) {
                        loader.r?.onLoaded(metadata)
                    }
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.k) {
                        loader.r?.onFailed(t)
                    }
                    loader.b()
                }
            }
            // Dispatches ON_PAUSE and sets e when d is 0. ON_STOP follows, and k is set, when c is
            // 0 and e is set, whether e was set just now or on an earlier run.
            7 -> {
                val processOwner = target as W_2
                val error = processOwner.d
                val registry = processOwner.p
                if (error == 0) {
                    processOwner.e = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (processOwner.c == 0 && processOwner.e) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    processOwner.k = true
                }
            }
            // Wraps the target throwable and rethrows it, so it surfaces on whatever thread runs
            // this.
            8 -> {
                throw RuntimeException(
                    "LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state",
                    target as Throwable
                )
            }
            // Recreates the activity unless it is finishing. API 28 and up call recreate()
            // directly. Below 28, a reflective path is tried only when the stop methods were
            // found. API 26 and 27 also require relaunchMethod; other levels use recreate() inside
            // that path. Any throwable in the path is swallowed and leaves applied false.
            9 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        var applied = false
                        val needsExtraRecreateActivity = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRestarter.relaunchMethod
                        if ((!needsExtraRecreateActivity || relaunchMethod != null) &&
                            (ActivityRestarter.stopMethodWithReason != null || ActivityRestarter.stopMethod != null)) {
                            try {
                                // The token and the main thread object are read reflectively from
                                // the activity; a null in either skips the path and leads to the
                                // fallback below.
                                val token: Any? = ActivityRestarter.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread: Any? = ActivityRestarter.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val lifecycleCallback = RecreateCallbacks(activity)
                                        // The lifecycle callback is registered, and the
                                        // IndexedTask is posted, before the relaunch runs. The
                                        // unregister task is posted in finally, so it is queued
                                        // even if the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallback)
                                        val mainThreadHandler = ActivityRestarter.mainHandler
                                        try {
                                            mainThreadHandler.post(IndexedTask(28, lifecycleCallback, token))
                                            try {
                                                if (needsExtraRecreateActivity) {
                                                    // relaunchMethod cannot be null here, because the
                                                    // guard above requires it whenever
                                                    // needsExtraRecreateActivity is true.
                                                    relaunchMethod!!.invoke(
                                                        activityThread,
                                                        token, null, null, 0, false, null, null, false, false
                                                    )
                                                } else {
                                                    activity.recreate()
                                                }
                                            } finally {
                                                mainThreadHandler.post(UnregisterTask(application, lifecycleCallback))
                                            }
                                            // Reached only when the relaunch returned normally. A
                                            // throw skips this line, the exception is swallowed
                                            // below, and the plain recreate runs instead.
                                            applied = true
                                        } catch (t: Throwable) {
                                        }
                                    }
                                }
                            } catch (t: Throwable) {
                            }
                        }
                        // Fall back to a plain recreate when the reflective relaunch could not be used
                        if (!applied) {
                            activity.recreate()
                        }
                    }
                }
            }
            10 -> {
                (target as x0_2).c()
            }
            11 -> {
                AmazonBilling.a(target as AmazonBilling)
            }
            12 -> {
                InformationZoneView.b((target as View))
            }
            // Builds all packets from the payload before writing the next one. A failure in either
            // step is logged, then the operation is aborted and WRITE_FAILED is reported to the
            // callback.
            13 -> {
                val treatmentWriter = (target as (BluetoothReadWriteOperation<TreatmentRepoModel>))
                try {
                    treatmentWriter.pendingPackets = treatmentWriter.buildPackets(treatmentWriter.payload)
                    treatmentWriter.writeNextPacket()
                } catch (e: Exception) {
                    Logger.instance.debug(e, "TreatmentWriter: writing treatment failed")
                    treatmentWriter.abort()
                    treatmentWriter.callback.onError(ZiipBluetoothError.WRITE_FAILED)
                }
            }
            // Navigation failures are logged and dropped instead of propagating.
            14 -> {
                val dashboardFragment = (target as DashboardFragment)
                try {
                    dashboardFragment.navigateToDirection(
                        androidx.navigation.a_2(R.id.action_dashboardFragment_to_initialDeviceSelectorDialog)
                    )
                } catch (t: Throwable) {
                    Logger.instance.debug(t, "Unable to navigate")
                }
            }
            // Clears the cached products; kind 16 does the same for cachedUser.
            15 -> {
                val VALUE = target as ShopRepositoryImpl
                VALUE.cachedProducts = null
            }
            16 -> {
                val VALUE = target as UserRepositoryImpl
                VALUE.cachedUser = null
            }
            // runCatching discards any failure from the collapse animation.
            17 -> {
                val VALUE = target as ControlCheckBox
                runCatching {
                    VALUE.animateTitle(expanded = false, animated = true)
                }
            }
            // Deselects every filter item, copying only the selected ones, and clears
            // filterKeyList. It then rebuilds listItems with a null key list from the current
            // treatments.
            18 -> {
                val VALUE = target as TreatmentsViewModel
                val newFilterItems = VALUE.state.filterItems.map { filterItem ->
                    if (filterItem.isSelected) filterItem.copy(
                        isSelected = false
                    ) else filterItem
                }
                // The delegate's setValue is called directly, with this view model and
                // propertyDelegates[1] as the property handle.
                VALUE.filterKeyList.setValue(VALUE, TreatmentsViewModel.propertyDelegates[1], emptyList<String>());
                // state is read again after setValue, so the copy below starts from whatever state
                // that call left.
                val state = VALUE.state
                VALUE.updateState(
                    state.copy(
                        filterItems = newFilterItems,
                        listItems = TreatmentsViewModel.buildListItems(
                            filterKeyList = null,
                            treatments = state.treatments
                        )
                    )
                )
            }
            // Queues a TaggedDelegate of kind 6 on the host's TaskQueue instead of acting
            // directly.
            19 -> {
                (target as PlaybackHost).let { playbackViewModel ->
                    val command = TaggedDelegate(6, playbackViewModel)
                    (playbackViewModel.queue as TaskQueue).enqueue(command)
                }
            }
            // Sends event 1036 with ListenerEvent(8), then releases every listener holder. Each
            // holder is flagged released, and if it needs iteration its callback gets
            // onIterationFinished with flags built from its builder. The set is then cleared and
            // the listener collection is flagged released.
            20 -> {
                val playbackController = target as PlaybackController
                playbackController.sendEvent(
                    playbackController.currentEventTime(),
                    1036,
                    ListenerEvent(8)
                )
                playbackController.listeners.let { userControlInfo ->
                    val holders = userControlInfo.holders as CopyOnWriteArraySet<ListenerHolder>
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so the clear() after the
                    // loop cannot disturb it.
                    holders.forEach { listener ->
                        listener.released = true
                        if (listener.needsIteration) {
                            val toIdleMessageTime = listener.flagsBuilder.build()
                            (userControlInfo.finishedEvent as IterationCallback)
                                .onIterationFinished(listener.callback, toIdleMessageTime)
                        }
                    }
                    holders.clear()
                    userControlInfo.released = true
                }
            }
            21 -> {
                commitPreferences()
            }
            else -> {
                // Any kind outside 0 to 21 lands here, and the target must then be a
                // ServiceRequest. The branch logs a warning that includes the intent action and
                // completes the request with null.
                target as ServiceRequest
                val tag = "FirebaseMessaging"
                val message = "Service took too long to process intent: " +
                    target.intent.action + " finishing."
                Log.w(tag, message)
                target.completion.complete(null)
            }
        }
    }

}
