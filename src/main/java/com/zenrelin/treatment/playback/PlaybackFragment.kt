package com.zenrelin.treatment.playback

import B2.C_2
import S2.m_2
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import c3.U_2
import com.google.android.exoplayer2.F_2
import com.google.android.exoplayer2.Q_2
import com.google.android.exoplayer2.S_2
import com.google.android.exoplayer2.o_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.v0_2
import com.zenrelin.R
import com.zenrelin.treatment.databinding.FragmentPlaybackBinding
import com.zenrelin.treatment.playback.view.HudViewListener
import com.zenrelin.treatment.playback.view.OnSyncViewClickListener
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.addSystemUiFlags
import com.zenrelin.ui.ext.applyVersion2Style
import com.zenrelin.ui.ext.makeVisible
import com.zenrelin.ui.ext.navigateBack
import com.zenrelin.ui.ext.navigateTo
import com.zenrelin.ui.ext.setBarsColor
import com.zenrelin.ui.ext.setFullscreen
import com.zenrelin.ui.ext.vibrateHaptic
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import dialog.DialogType
import event.EventObserver
import io.reactivex.internal.operators.observable.u_2
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.reflect.full.staticFunctions
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import regulardialog.DialogButton
import regulardialog.PositiveButton
import regulardialog.RegularDialogType
import result.FragmentResult
import state.ContentState
import state.ErrorState
import sync.SyncCompletedResult

class PlaybackFragment : ObservingViewBindingFragment<PlaybackContent, FragmentPlaybackBinding>(),
    HudViewListener, OnSyncViewClickListener {

    /**
     * Error dialogs are found by this tag when a button is clicked and when renderContent looks
     * for the dialog to close. Both places depend on the value staying the same.
     */
    private val errorDialogTag2 = "playbackErrorDialogTag"

    private var pendingSourceLoad = false
    private var syncCompleted = false
    private val overlayRequestCode = 10
    private var permissionsRequested = false
    private val navArgs by navArgs<PlaybackFragmentArgs>()

    override val viewModel: PlaybackViewModel by stateViewModel()

    override val viewBinding: FragmentPlaybackBinding by ViewBindingDelegate(
        this,
        FragmentPlaybackBinding::class
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) of the binding
        FragmentPlaybackBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentPlaybackBinding
    }

    lateinit var player: v0_2
    lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>

    lateinit var dataSourceFactory: L.b_2

    override fun getScreenOrientation(): Int =
        overlayRequestCode

    override fun hasDayThemeResource(): Boolean =
        false

    override fun isDayTheme(): Boolean =
        false

    private var autoPlayEnabled: Boolean? = null

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogType,
        button: DialogButton,
        payload: Any?
    ) {
        super.onDialogButtonClicked(fragment, dialogType, button, payload)
        // Only the error dialog shown under errorDialogTag2 counts here. Clicks from any other
        // regular dialog fall through to the superclass handling alone.
        val errorDialog = dialogType is RegularDialogType && fragment.tag == errorDialogTag2
        if (errorDialog && button == PositiveButton) {
            player.h0(true)
            player.U1()
            val hasSource = player.k.X1.f != null
            // The retry reloads only when a source was already set and no reload is queued.
            // pendingSourceLoad makes renderContent rebuild the source, and it stops a second
            // click from queuing another rebuild.
            if (hasSource && !pendingSourceLoad) {
                pendingSourceLoad = true
                renderCurrentContent()
            }
        }
    }

    override fun onViewReady() {
        val binding = viewBinding

        // The callback is bound to the view lifecycle, so it is removed along with the view. In
        // SYNC mode Back stops syncing and stays on this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            with(viewModel) {
                if (overlayState.mode == PlaybackViewModel.OverlayMode.SYNC) {
                    syncManager.stop()
                    stopSync()
                } else {
                    this@PlaybackFragment.navigateBack()
                }
            }
        }

        with(binding) {
            hvPlaybackHud.setListener(this@PlaybackFragment)
            svPlaybackSyncOverlay.setOnSyncViewClickListener(this@PlaybackFragment)
            playerView.player = player
            playerView.subtitleView?.applyVersion2Style()
            svPlaybackSyncOverlay.hide(loading = false, animate = false)

            playerView.setControllerAutoShow(false)
            hvPlaybackHud.setOnClickListener {
                it.isEnabled = false
            }

            // The HUD is padded by the system bar insets so its controls don't sit under the bars.
            // The insets are returned unchanged so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                hvPlaybackHud.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }

            // ZOOM fills the view and crops the video when the aspect ratios disagree. FIT shows
            // the whole frame.
            playerView.setAspectRatioListener { _, _, aspectRatioMismatch ->
                playerView.resizeMode = if (aspectRatioMismatch) {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }

        with(viewModel) {
            positionUpdates.observe(viewLifecycleOwner) { event ->
                val segment = event.content
                val start = segment.start
                // When the segment has no end, S0() supplies the end value. For example, start
                // 10000, end 40000 and position 25000 give an elapsed time of 15 s, a total of 30
                // s and progress 0.5.
                val end = segment.end ?: player.S0()
                val hudBinding = viewBinding
                val elapsedMs = player.j1() - start
                val elapsed = elapsedMs.toDuration(DurationUnit.MILLISECONDS)
                val totalMs = end - start
                val total = totalMs.toDuration(DurationUnit.MILLISECONDS)
                hudBinding.hvPlaybackHud.updateTimes(elapsed, total)
                // If end equals start, totalMs is 0 and the float division yields NaN or infinity
                // instead of throwing.
                hudBinding.hvPlaybackHud.updateSegmentProgress(elapsedMs.toFloat() / totalMs)
                // This gets the absolute position, not the segment-relative elapsedMs.
                onPlaybackPosition(player.j1())
            }
            autoplayCountdown.observe(viewLifecycleOwner, EventObserver<Long> { seconds ->
                viewBinding.hvPlaybackHud.setAutoplayCountdown(
                    seconds.toDuration(DurationUnit.SECONDS))
            })
            segmentProgress.observe(
                viewLifecycleOwner,
                EventObserver(viewBinding.hvPlaybackHud::updateSegmentProgress)
            )
            seekEvents.observe(viewLifecycleOwner, EventObserver<Long> { position ->
                player.w(player.J0(), position)
            })
            navigateToDashboard.observe(viewLifecycleOwner, EventObserver<Unit> {
                val action = ActionOnlyNavDirections(R.id.action_playbackFragment_upTo_dashboardFragment)
                this@PlaybackFragment.navigateTo(action)
            })
            val context = requireContext()
            hapticFeedback.observe(viewLifecycleOwner, EventObserver(context::vibrateHaptic))
            mediaSources.observe(viewLifecycleOwner, EventObserver<Pair<String, String?>> { (videoUri, subtitlesUri) ->
                if (videoUri.isNotBlank()) {
                    val mediaSource = createMediaSource(videoUri, subtitlesUri)
                    player.U1()
                    player.k.U1(Collections.singletonList(mediaSource), true)
                    player.h()
                    player.h0(true)
                }
            })
            volume.observe(viewLifecycleOwner) { level: Float ->
                player.U1()
                val clamped = T2.w.f(level, 0.0f, 1.0f)
                // Work is done only when the level differs from the stored value, so repeating the
                // same level is a no-op.
                if (player.T1 != clamped) {
                    player.T1 = clamped
                    player.Q1(1, 2, player.x.f * clamped)
                    player.r.i(clamped)
                    for (listener in player.q) {
                        listener.i(clamped)
                    }
                }
            }

            syncActive.observe(viewLifecycleOwner) {
            }
            refreshContent.observe(viewLifecycleOwner, EventObserver<Unit> {
                // A refresh queues a source reload only when autoPlayEnabled is true. Null counts
                // as false.
                if (autoPlayEnabled == true) {
                    pendingSourceLoad = true
                }
                renderCurrentContent()
            })
        }

        val args = navArgs
        viewModel.launchSource = navArgs.launchSource
        viewModel.loadTreatment(args.treatment, false, false)
    }

    override fun setupBinding(inflater: LayoutInflater) {
        val context = requireContext()
        val playerBuilder = com.google.android.exoplayer2.q_2(context)

        val trackSelector = Q2.k_2(context)
        val parametersRef = trackSelector.d
        val parametersBuilder = Q2.g_2(parametersRef.get() as Q2.f_2)
        parametersBuilder.d(context)
        parametersBuilder.t = true
        val builder = Q2.f_2(parametersBuilder)
        trackSelector.g(builder)
        val overrideBuilder = Q2.g_2(parametersRef.get() as Q2.f_2)
        overrideBuilder.a(builder)
        trackSelector.g(Q2.f_2(overrideBuilder))

        T2.a_2.i(!playerBuilder.r)
        playerBuilder.e = o_2(0, trackSelector)
        T2.a_2.i(!playerBuilder.r)
        playerBuilder.r = true
        player = v0_2(playerBuilder)

        val httpDataSourceFactory = L.b_2(1)
        val packageName = context.applicationInfo.packageName
        // If the package lookup fails, "?" stands in for the version. The header then reads "pkg/?
        // (Linux;Android <release>) ...".
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val release = Build.VERSION.RELEASE
        httpDataSourceFactory.e = "$packageName/$versionName (Linux;Android $release) ExoPlayerLib/2.16.1"
        dataSourceFactory = httpDataSourceFactory
        player.m0(
            PlaybackPlayerListener(this@PlaybackFragment)
        )
    }

    override fun hideLoading() {
    }

    override fun handleError2(message: ErrorState) {
        showErrorDialog(message)
    }

    override fun showLoading() {
        viewBinding.playerBuffering.makeVisible()
    }

    override fun showErrorDialog(message: ErrorState) {
        val context = requireContext()
        context.vibrateHaptic(HapticFeedbackType.ERROR)
        RegularDialogFragment.newInstance {
            titleRes = message.titleRes ?: R.string.request_error
            this.message = message.text
            positiveButtonRes = R.string.error_retry
            negativeButtonRes = R.string.close
            hasCloseButton = true
            isCancelable = true
        }.E(childFragmentManager, errorDialogTag2)
    }

    fun createMediaSource(videoUri: String, subtitlesUri: String?): B2.a_2 {
        val hlsUri = videoUri.toUri()
        val subtitlesUri = subtitlesUri?.toUri()
        // With a subtitles URI, the DASH video is merged with a SubRip side source. Without one,
        // the video source is used alone.
        return if (subtitlesUri != null) {
            val subtitleConfig = U_2(3)
            subtitleConfig.d = subtitlesUri
            subtitleConfig.e = "application/x-subrip"
            val subtitle = Q_2(subtitleConfig)
            val video = DashMediaSource.Factory(dataSourceFactory)
                .a(S_2.a(hlsUri))
            val subtitlesDataSource = dataSourceFactory
            val subtitles = B2.S_2(subtitle,
                subtitlesDataSource, u_2(15)
            )
            C_2(video, subtitles)
        } else {
            DashMediaSource.Factory(dataSourceFactory)
                .a(S_2.a(hlsUri))
        }
    }

    override fun renderContent(content: PlaybackContent) {
        val binding = viewBinding
        when (content.hudState) {
            PlaybackViewModel.HUDState.AUTOPLAY -> {
                setFullscreen(false)
                binding.svPlaybackSyncOverlay.show(content)
                binding.hvPlaybackHud.render(content = content, force = true)
            }

            PlaybackViewModel.HUDState.CAMERA -> {
                setFullscreen(false)
                binding.hvPlaybackHud.render(content = content, force = true)
                binding.svPlaybackSyncOverlay.hide(loading = false, animate = true)
            }

            PlaybackViewModel.HUDState.SYNC -> {
                setFullscreen(false)
                binding.hvPlaybackHud.render(content = content, force = true)
                binding.svPlaybackSyncOverlay.hide(loading = false, animate = true)
            }

            PlaybackViewModel.HUDState.NONE -> {
                // A color int of 0 makes the bars fully transparent. NONE is the only state that
                // hides the system bars this way. The other states call setFullscreen(false).
                activity?.window?.setBarsColor(0)
                val systemUiFlags = addSystemUiFlags(
                    activity?.window?.decorView?.systemUiVisibility ?: 0,
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                    View.SYSTEM_UI_FLAG_FULLSCREEN,
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
                activity?.window?.decorView?.systemUiVisibility = systemUiFlags
                binding.svPlaybackSyncOverlay.hide(
                    loading = false, animate = true)
                binding.hvPlaybackHud.render(content = content, force = true)
            }
        }

        // The permission request is made at most once per fragment instance, even if
        // NEED_PERMISSIONS is rendered many times.
        if (content.syncState == PlaybackViewModel.SyncState.NEED_PERMISSIONS && !permissionsRequested) {
            requestMultiplePermissions.launch(viewModel.syncManager.requiredPermissions)
            permissionsRequested = true
        }

        // The sync-completed result is published once per fragment instance, on the first render
        // that reports SYNCED.
        if (!syncCompleted && content.syncState == PlaybackViewModel.SyncState.SYNCED) {
            syncCompleted = true

            @Suppress("UNCHECKED_CAST")
            val syncResult = get<SyncCompletedResult>() as FragmentResult<Unit>
            setFragmentResult(syncResult.requestKey, syncResult.toBundle(Unit))
        }

        if (player.t0() == 1 && content.videoUri.toString().isNotBlank()) {
            player.U1()
            // A new source is built when none is set yet or a retry or refresh asked for one.
            // Clearing pendingSourceLoad afterwards keeps later renders from rebuilding the same
            // source again.
            val needLoad = player.k.X1.f == null || pendingSourceLoad
            if (needLoad) {
                val mediaSource = createMediaSource(content.videoUri.toString(), content.subtitlesUri?.toString())
                player.U1()
                player.k.U1(Collections.singletonList(mediaSource), false)
                player.h()
                player.h0(true)
                pendingSourceLoad = false
                val tag = errorDialogTag2
                // Only a RegularDialogFragment of that exact class carrying errorDialogTag2 is
                // matched. Subclasses and other dialogs are left alone.
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is DialogFragment && fragment.javaClass == RegularDialogFragment::class.java) {
                        if (fragment.tag == tag) {
                            fragment.x()
                        }
                    }
                }
            }
        }

        val buffering = content.isBuffering

        binding.playerBuffering.visibility = if (!buffering) View.GONE else View.VISIBLE
    }

    fun renderCurrentContent() {
        // This does nothing unless the state is a ContentState with non-null content. In that case
        // a queued pendingSourceLoad stays set until the next render that has content.
        val modelOrNull = viewModel.state.value as? ContentState<*>
        if (modelOrNull != null) {
            val model = modelOrNull.content as PlaybackContent?
            if (model != null) {
                renderContent(model)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result launchers must be registered before the fragment reaches STARTED. Doing it in
        // onCreate meets that rule, and registering later throws.
        requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }
    }

    /**
     * Player resources are released before super.onDestroyView(). A later view gets a new player
     * from setupBinding.
     */
    override fun onDestroyView() {
        val exoPlayer = player
        exoPlayer.U1()
        if (T2.w.a < 21) {
            val audioTrack = exoPlayer.b1
            if (audioTrack != null) {
                audioTrack.release()
                exoPlayer.b1 = null
            }
        }
        exoPlayer.t.f()
        val streamVolumeManager = exoPlayer.y
        val volumeReceiver = streamVolumeManager.e
        if (volumeReceiver != null) {
            // Unregistering a receiver that isn't registered throws IllegalArgumentException. That
            // error is logged rather than allowed to crash teardown.
            try {
                streamVolumeManager.a.unregisterReceiver(volumeReceiver)
            } catch (e: RuntimeException) {
                T2.a_2.E("StreamVolumeManager", "Error unregistering stream volume receiver", e)
            }
            // The field is nulled so a repeated teardown skips the unregister.
            streamVolumeManager.e = null
        }
        val audioFocusManager = exoPlayer.x
        audioFocusManager.c = null
        audioFocusManager.a()

        val playerImpl = exoPlayer.k
        val playerHash = Integer.toHexString(System.identityHashCode(playerImpl))
        val deviceInfo = T2.w.e
        // F_2.b is read under the F_2 class lock for the release log line.
        val registeredModules = synchronized(F_2::class.java) {
            F_2.b
        }
        Log.i(
            "ExoPlayerImpl",
            "Release $playerHash [ExoPlayerLib/2.16.1] [$deviceInfo] [$registeredModules]"
        )
        if (!playerImpl.q.x()) {
            val pendingListeners = playerImpl.r
            pendingListeners.b(10, B2.F_2(26))
            pendingListeners.a()
        }
        val listeners = playerImpl.r
        @Suppress("UNCHECKED_CAST")
        val listenerHolders = listeners.e as CopyOnWriteArraySet<T2.j_2>
        for (holder in listenerHolders) {
            holder.d = true
            if (holder.c) {
                val flags = holder.b.i()
                val listener = holder.a
                (listeners.d as T2.i).d(listener, flags)
            }
        }
        // After this no listener holder remains, so nothing registered earlier is called back.
        listenerHolders.clear()
        listeners.a = true
        playerImpl.n.a.removeCallbacksAndMessages(null)
        val analyticsListener = playerImpl.Y
        if (analyticsListener != null) {
            @Suppress("UNCHECKED_CAST")
            val eventListeners = (playerImpl.b1 as m_2).b.d as CopyOnWriteArrayList<S2.b_2>
            for (eventListener in eventListeners) {
                if (eventListener.b == analyticsListener) {
                    eventListener.c = true
                    eventListeners.remove(eventListener)
                }
            }
        }
        val releasedInfo = playerImpl.X1.f(1)
        playerImpl.X1 = releasedInfo
        val resetInfo = releasedInfo.a(releasedInfo.b)
        playerImpl.X1 = resetInfo
        resetInfo.q = resetInfo.s
        playerImpl.X1.r = 0L

        val analyticsCollector = exoPlayer.r
        val collectorHandler = analyticsCollector.r
        T2.a_2.j(collectorHandler)
        collectorHandler.a.post(R2.e_2(20, analyticsCollector))
        exoPlayer.P1()
        val surface = exoPlayer.L1
        if (surface != null) {
            surface.release()
            // The surface is nulled after release so it is never released twice.
            exoPlayer.L1 = null
        }
        exoPlayer.V1 = Collections.emptyList()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        setFullscreen(false)
        val treatment = navArgs.treatment
        // The treatment is reloaded on resume only when the view model says it should be.
        if (viewModel.shouldReload()) {
            viewModel.loadTreatment(treatment, false, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Keep-screen-on is set in onStart and cleared in onStop, so the screen can sleep while
        // the fragment isn't visible.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        player.h0(false)
        super.onStop()
    }
}
