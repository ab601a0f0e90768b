/*
 * Plays a treatment video in an ExoPlayer and draws a HUD and a sync overlay over it from the
 * PlaybackViewModel's state. setupBinding builds the player, its track selector and the HTTP data
 * source factory, and onViewReady then connects views and view-model streams to that player and
 * starts the treatment from the navigation arguments. Video is loaded either from
 * videoSourceLiveData or by showContent whenever the player is idle. After a player error, a
 * reload waits for pendingSourceLoad, which the error dialog's retry or a refresh with autoplay on
 * sets. While started, the screen is kept on; stopping pauses playback and destroying the view
 * releases the player.
 */
package com.zenrelin.treatment.playback

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zenrelin.R
import com.zenrelin.commonBle.bluetooth.BluetoothPermissions
import com.zenrelin.treatment.databinding.FragmentPlaybackBinding
import com.zenrelin.treatment.playback.view.PlaybackItemMarker
import com.zenrelin.treatment.playback.view.PlaybackViewMarker
import com.zenrelin.treatment.playback.view.SyncView.Companion.showContent
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.addSystemUiFlags
import com.zenrelin.ui.ext.applyVersion2Style
import com.zenrelin.ui.ext.navigateBack
import com.zenrelin.ui.ext.setBarsColor
import com.zenrelin.ui.ext.setFullscreen
import com.zenrelin.ui.ext.performHapticFeedback
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.show
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import event.EventObserver
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.staticFunctions
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import buttons.DialogButton
import buttons.DialogButtonType
import com.zenrelin.data.treatment.fragmentresult.TreatmentSyncFragmentResultHandler
import viewstate.ContentState
import viewstate.ErrorMessage

class PlaybackFragment : ObservingViewBindingFragment<PlaybackState, FragmentPlaybackBinding>(),
    PlaybackViewMarker, PlaybackItemMarker {

    /**
     * Error dialogs are found by this tag when a button is clicked and when showContent looks
     * for the dialog to close. Both places depend on the value staying the same.
     */
    private val errorDialogTag2 = "playbackErrorDialogTag"

    /**
     * When true, the next showContent call rebuilds the media source even if the player holds an
     * error. showContent clears it after loading.
     */
    var pendingSourceLoad = false
    /**
     * Makes sure the sync fragment result is posted at most once per fragment instance, however
     * many SYNCED states arrive.
     */
    private var syncCompleted = false
    private val overlayRequestCode = 10
    /**
     * Makes sure the Bluetooth permission request is launched at most once per fragment instance,
     * even though NEED_PERMISSIONS may be rendered many times.
     */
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

    /**
     * Assigned in setupBinding. Reading it before that throws
     * UninitializedPropertyAccessException, and onDestroyView releases it.
     */
    lateinit var player: ExoPlayer
    lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>

    lateinit var dataSourceFactory: DefaultHttpDataSource.Factory

    override val screenOrientation: Int
        get() = overlayRequestCode

    override fun hasDayThemeResource(): Boolean =
        false

    override fun isDayTheme(): Boolean =
        false

    /**
     * Only true counts here: null and false both leave a refresh without a forced reload.
     */
    var autoPlayEnabled: Boolean? = null

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        payload: Any?
    ) {
        super.onDialogButtonClicked(fragment, dialogType, button, payload)
        // A confirmed dialog counts as the error dialog only by its tag, so other confirmed
        // dialogs from this fragment are ignored.
        val errorDialog = dialogType is DialogConfirmed && fragment.tag == errorDialogTag2
        if (errorDialog && button == DialogButtonType.POSITIVE) {
            player.playWhenReady = true
            // ExoPlayer keeps playerError set while it sits idle after a failure, so this is true
            // exactly when the last load failed.
            val hasSource = player.playerError != null
            // The retry reloads only when a source was already set and no reload is queued.
            // pendingSourceLoad makes showContent rebuild the source, and it stops a second
            // click from queuing another rebuild.
            if (hasSource && !pendingSourceLoad) {
                pendingSourceLoad = true
                renderCurrentContent()
            }
        }
    }

    override fun onViewReady() {
        val binding = viewBinding

        // In SYNC mode, back stops the Bluetooth sync and returns to the HUD instead of leaving
        // the screen. In every other mode, it navigates back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            with(viewModel) {
                if (state.overlayMode == PlaybackViewModel.OverlayMode.SYNC) {
                    bluetoothProxy.stop()
                    showHud()
                } else {
                    navigateBack(this@PlaybackFragment)
                }
            }
        }

        with(binding) {
            hvPlaybackHud.listener = this@PlaybackFragment
            svPlaybackSyncOverlay.onSyncViewClickListener = this@PlaybackFragment
            playerView.player = player
            playerView.subtitleView?.applyVersion2Style()
            svPlaybackSyncOverlay.setIsLiningVisible(isVisible = false, isAnimated = false)

            playerView.setControllerAutoShow(false)
            hvPlaybackHud.setOnClickListener {
                // After the first click the HUD is disabled, so this listener fires at most once.
                it.isEnabled = false
            }

            // Pads the HUD by the system bar insets so its controls stay clear of the bars. The
            // insets are returned unconsumed, so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(requireView()) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                hvPlaybackHud.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }

            // Zoom crops the video to fill the view when its aspect ratio differs from the view's.
            // Otherwise FIT shows the whole frame.
            playerView.setAspectRatioListener { _, _, aspectRatioMismatch ->
                playerView.resizeMode = if (aspectRatioMismatch) {
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }

        with(viewModel) {
            overlayModeLiveData.observe(viewLifecycleOwner) { _ ->
                // The overlay mode is re-posted every 250 ms from the start of the sync, before the
                // player knows the video's duration; the times wait for it.
                if (player.duration == C.TIME_UNSET) return@observe
                val segment = state.currentSegment
                val start = TimeUnit.SECONDS.toMillis(segment.startTimeSeconds)
                // When the segment has no end, the duration supplies the end value. For example,
                // start 10000, end 40000 and position 25000 give an elapsed time of 15 s, a total
                // of 30 s and progress 0.5.
                val end = segment.endTimeSeconds?.let(TimeUnit.SECONDS::toMillis) ?: player.duration
                val hudBinding = viewBinding
                val elapsedMs = player.currentPosition - start
                val elapsed = elapsedMs.toDuration(DurationUnit.MILLISECONDS)
                val totalMs = end - start
                val total = totalMs.toDuration(DurationUnit.MILLISECONDS)
                hudBinding.hvPlaybackHud.setTimeText(elapsed, total)
                // If end equals start, totalMs is 0 and this float division gives NaN or an
                // infinity instead of throwing.
                hudBinding.hvPlaybackHud.setSegmentProgress(elapsedMs.toFloat() / totalMs)
                // Called on every overlay update so the view model can follow the playback
                // position across segment boundaries.
                updateCurrentSegment(player.currentPosition)
            }
            autoplayCountdownLiveData.observe(viewLifecycleOwner) { seconds ->
                viewBinding.hvPlaybackHud.setAutoplayCountdown(
                    seconds.toDuration(DurationUnit.SECONDS))
            }
            segmentProgress.observe(
                viewLifecycleOwner,
                EventObserver(viewBinding.hvPlaybackHud::setSegmentProgress)
            )
            // Seeks within the current media item, so the seek cannot switch items.
            seekEvents.observe(viewLifecycleOwner, EventObserver<Long> { position ->
                player.seekTo(player.currentMediaItemIndex, position)
            })
            noTreatmentsEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
                val action = ActionOnlyNavDirections(R.id.action_playbackFragment_upTo_dashboardFragment)
                findNavController().navigate(action)
            })
            val context = requireContext()
            hapticEvent.observe(viewLifecycleOwner, EventObserver(context::performHapticFeedback))
            // A blank video URI is ignored. resetPosition is true here, so a new source starts
            // from its default position, unlike the reload in showContent.
            videoSourceLiveData.observe(viewLifecycleOwner, EventObserver<Pair<String, String?>> { (videoUri, subtitlesUri) ->
                if (videoUri.isNotBlank()) {
                    val mediaSource = createMediaSource(videoUri, subtitlesUri)
                    player.setMediaSources(Collections.singletonList(mediaSource), true)
                    player.prepare()
                    player.playWhenReady = true
                }
            })
            volume.observe(viewLifecycleOwner) { level: Float ->
                val clamped = Util.constrainValue(level, 0.0f, 1.0f)
                // Skips the setter when the level has not changed, which avoids repeated listener
                // callbacks.
                if (player.volume != clamped) {
                    // setVolume stores the level, applies it to the audio renderers and tells the
                    // listeners.
                    player.volume = clamped
                }
            }

            syncStateLiveData.observe(viewLifecycleOwner) {
            }
            refreshContent.observe(viewLifecycleOwner, EventObserver<Unit> {
                // With autoplay on, a refresh forces a reload even after a player error. Otherwise
                // renderCurrentContent only redraws and loads into a player that has no error.
                if (autoPlayEnabled == true) {
                    pendingSourceLoad = true
                }
                renderCurrentContent()
            })
        }

        val args = navArgs
        // The remaining ids must be set before startTreatment runs, because they are read from the
        // view model rather than passed in.
        viewModel.remainingTreatmentIds = navArgs.autoplayTreatmentIds
        viewModel.startTreatment(args.treatment, false, false)
    }

    override fun setupBinding(inflater: LayoutInflater) {
        val context = requireContext()
        val playerBuilder = ExoPlayer.Builder(context)

        val trackSelector = DefaultTrackSelector(context)
        val parametersBuilder = trackSelector.buildUponParameters()
        // Text language preferences come from the system captioning settings.
        parametersBuilder.setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context)
        // The side-loaded SubRip track carries no language, so undetermined text is selected.
        parametersBuilder.setSelectUndeterminedTextLanguage(true)
        val builder = parametersBuilder.build()
        trackSelector.setParameters(builder)
        // A second parameter round re-applies the preferred text languages taken from the
        // parameters built just above.
        val overrideBuilder = trackSelector.buildUponParameters()
        overrideBuilder.setPreferredTextLanguages(*builder.preferredTextLanguages.toTypedArray())
        trackSelector.setParameters(overrideBuilder.build())

        playerBuilder.setTrackSelector(trackSelector)
        // The player has to exist before onViewReady binds it to playerView and observes the view
        // model.
        player = playerBuilder.build()

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        val packageName = context.applicationInfo.packageName
        // If the package cannot be found, the exception is swallowed and the user agent carries
        // "?" as the version.
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val release = Build.VERSION.RELEASE
        httpDataSourceFactory.setUserAgent("$packageName/$versionName (Linux;Android $release) ExoPlayerLib/2.19.1")
        dataSourceFactory = httpDataSourceFactory
        // The fragment itself is passed to PlaybackListener, which can reach its public members
        // such as player and pendingSourceLoad.
        player.addListener(
            PlaybackListener(this@PlaybackFragment)
        )
    }

    override fun hideLoading() {
    }

    override fun handleError(message: ErrorMessage) {
        showErrorDialog(message)
    }

    override fun showLoading() {
        // Only showing is done here. hideLoading is empty, and showContent hides the spinner by
        // setting its visibility from isBuffering.
        viewBinding.playerBuffering.show()
    }

    override fun showErrorDialog(message: ErrorMessage) {
        val context = requireContext()
        context.performHapticFeedback(HapticFeedbackType.ERROR)
        // The top button is Retry, which arrives in onDialogButtonClicked as POSITIVE. The dialog
        // can be cancelled, and that path does not reload.
        RegularDialogFragment.newInstance {
            titleResId = message.titleRes ?: R.string.request_error
            descriptionResId = message.descriptionRes
            topButtonResId = R.string.error_retry
            bottomButtonResId = R.string.close
            cancelable = true
        }.show(childFragmentManager, errorDialogTag2)
    }

    fun createMediaSource(videoUri: String, subtitlesUri: String?): MediaSource {
        val hlsUri = videoUri.toUri()
        val subtitlesUri = subtitlesUri?.toUri()
        // With subtitles, the DASH video and a single-sample SubRip source are merged so they play
        // as one timeline. Without subtitles, only the DASH source is returned. Both sources share
        // dataSourceFactory and its user agent.
        return if (subtitlesUri != null) {
            val subtitleConfig = MediaItem.SubtitleConfiguration.Builder(subtitlesUri)
            subtitleConfig.setUri(subtitlesUri)
            subtitleConfig.setMimeType("application/x-subrip")
            val subtitle = subtitleConfig.build()
            val video = DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(hlsUri))
            val subtitlesDataSource = dataSourceFactory
            val subtitles = SingleSampleMediaSource.Factory(subtitlesDataSource)
                .createMediaSource(subtitle, C.TIME_UNSET)
            MergingMediaSource(video, subtitles)
        } else {
            DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(hlsUri))
        }
    }

    override fun showContent(content: PlaybackState) {
        val binding = viewBinding
        // Every mode leaves the HUD bound to the current content. SYNC also shows the sync
        // overlay, the HUD and countdown modes hide its lining, and IMMERSIVE adds immersive
        // system UI flags to the current ones instead of leaving fullscreen.
        when (content.overlayMode) {
            PlaybackViewModel.OverlayMode.SYNC -> {
                setFullscreen(false)
                binding.svPlaybackSyncOverlay.showContent(content)
                binding.hvPlaybackHud.bindContent(content = content, animated = true)
            }

            PlaybackViewModel.OverlayMode.HUD -> {
                setFullscreen(false)
                binding.hvPlaybackHud.bindContent(content = content, animated = true)
                binding.svPlaybackSyncOverlay.setIsLiningVisible(isVisible = false, isAnimated = true)
            }

            PlaybackViewModel.OverlayMode.AUTOPLAY_COUNTDOWN -> {
                setFullscreen(false)
                binding.hvPlaybackHud.bindContent(content = content, animated = true)
                binding.svPlaybackSyncOverlay.setIsLiningVisible(isVisible = false, isAnimated = true)
            }

            PlaybackViewModel.OverlayMode.IMMERSIVE -> {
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
                binding.svPlaybackSyncOverlay.setIsLiningVisible(
                    isVisible = false, isAnimated = true)
                binding.hvPlaybackHud.bindContent(content = content, animated = true)
            }
        }

        if (content.syncState == PlaybackViewModel.SyncState.NEED_PERMISSIONS && !permissionsRequested) {
            // The result callback registered in onCreate is empty, so the next state from the view
            // model decides what happens after the request.
            requestMultiplePermissions.launch(BluetoothPermissions.bluetoothPermissions.value)
            permissionsRequested = true
        }

        if (!syncCompleted && content.syncState == PlaybackViewModel.SyncState.SYNCED) {
            syncCompleted = true

            val syncResult = get<TreatmentSyncFragmentResultHandler>()
            // The request key and result both come from the injected handler, so a listener on
            // that key is told once that sync finished.
            setFragmentResult(syncResult.requestKey, syncResult.result(Unit))
        }

        // Only an idle player is loaded, so states rendered during playback or buffering never
        // replace the source.
        if (player.playbackState == Player.STATE_IDLE && content.videoUrl.toString().isNotBlank()) {
            val needLoad = player.playerError == null || pendingSourceLoad
            if (needLoad) {
                val mediaSource = createMediaSource(content.videoUrl.toString(), content.subtitlesUrl?.toString())
                // resetPosition is false, so a reload after an error resumes at the player's
                // current position rather than the start.
                player.setMediaSources(Collections.singletonList(mediaSource), false)
                player.prepare()
                player.playWhenReady = true
                pendingSourceLoad = false
                val tag = errorDialogTag2
                // After a successful reload, only the error dialog is dismissed: it must be
                // exactly RegularDialogFragment and carry the error tag.
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is DialogFragment && fragment.javaClass == RegularDialogFragment::class.java) {
                        if (fragment.tag == tag) {
                            fragment.dismiss()
                        }
                    }
                }
            }
        }

        val buffering = content.isBuffering

        binding.playerBuffering.visibility = if (!buffering) View.GONE else View.VISIBLE
    }

    fun renderCurrentContent() {
        // Loading and error states are skipped, as is a content state with null content, so this
        // call can do nothing.
        val modelOrNull = viewModel.stateLiveData.value as? ContentState<*>
        if (modelOrNull != null) {
            val model = modelOrNull.content as PlaybackState?
            if (model != null) {
                showContent(model)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration has to happen in onCreate, before the fragment is started, or
        // registerForActivityResult throws.
        requestMultiplePermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }
    }

    override fun onDestroyView() {
        // The player is released with the view, so a new one must be built before the view is used
        // again.
        val exoPlayer = player
        // ExoPlayer's release(): the audio track, the stream volume receiver (unregistered once),
        // audio focus, the listeners (none is called back afterwards), the analytics collector and
        // the surface (released once) are all let go here.
        exoPlayer.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        setFullscreen(false)
        val treatment = navArgs.treatment
        // The treatment restarts on resume only when the view model asks for it, which avoids
        // restarting on every return to the screen.
        if (viewModel.shouldReload()) {
            viewModel.startTreatment(treatment, false, false)
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Pausing here keeps audio from playing while the fragment is not visible. Nothing in this
        // fragment resumes playback on start.
        player.playWhenReady = false
        super.onStop()
    }
}
