/*
 * Builds the playback overlay that sits over the video and keeps it in step with a PlaybackState.
 * bindContent is the single entry point for state: it stores the state in content, picks one of
 * three layouts from overlayMode (full HUD, autoplay countdown, or everything hidden), and ends by
 * calling updateControlButtons to set the two bottom control buttons. Taps, checkbox changes and
 * seek drags go the other way: each handler casts listener to PlaybackFragment and drives that
 * fragment's player or view model, which later pushes a new state back through bindContent.
 * onConfigurationChanged re-applies the last stored state without animation.
 */
package com.zenrelin.treatment.playback.view

import androidx.transition.Fade
import androidx.transition.SidePropagation
import androidx.transition.Slide
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.text.Cue

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController

import com.zenrelin.R
import com.zenrelin.treatment.databinding.ViewHudBinding
import com.zenrelin.treatment.playback.PlaybackFragment
import com.zenrelin.treatment.playback.PlaybackState
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.treatment.playback.PlaybackViewModel.SyncState
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.beginTransitionSafely
import com.zenrelin.ui.ext.endTransitionsSafely
import com.zenrelin.ui.ext.fadeIn
import com.zenrelin.ui.ext.fadeOut
import com.zenrelin.ui.ext.formatDuration
import com.zenrelin.ui.ext.getOuterHeight
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.ext.setOnClick
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.viewModels.setLiveValue

import kotlin.time.Duration
import kotlin.time.DurationUnit
import checkable.OnCheckedChangeListener

/**
 * A FrameLayout that inflates its own layout and is also the listener for its seek bar. Every
 * handler casts listener to PlaybackFragment, so whatever is assigned there must be one; while
 * listener is null, all user input is ignored.
 */
class HudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    /**
     * Format string for the autoplay countdown text; it is read lazily so the resource is resolved
     * only when a countdown is first shown.
     */
    private val formatPlayingIn   by lazy      { context.getString(R.string.format_playing_in) }

    /**
     * Bound lazily so the first access comes after View.inflate in init has added the child views
     * that the binding looks up; touching it earlier would find no children.
     */
    private val viewBinding              by lazy      { ViewHudBinding.bind(this) }
    /**
     * The last state passed to bindContent. The left control button reads it to tell countdown
     * taps apart from sync taps, and onConfigurationChanged rebinds from it; it stays null until
     * the first bind.
     */
    var content          : PlaybackState?         = null

    /**
     * Target of every input handler; each handler casts it to PlaybackFragment.
     */
    var listener         : PlaybackViewMarker?  = null

    /**
     * A Slide from the top edge combined with a Fade, aimed only at the top bar, and started from
     * bindContent when the HUD shows or hides with animation.
     */
    private val topBarTransitions : PlaybackFooterItem           by lazy      {
        PlaybackFooterItem().apply {
            // The app's SlideTransition (app/ui/transition, kept out) stands as androidx Slide from
            // the top edge.
            addTransition(Slide(Gravity.TOP).also {
                it.propagation = SidePropagation().also { propagation -> propagation.setSide(Gravity.TOP) }
            })

            addTransition(Fade())

            addTarget(viewBinding.vgHudViewTopBar)
        }
    }

    /**
     * A Fade aimed only at the play and pause buttons, with the two bars and the autoplay image
     * excluded (along with their descendants) so this transition leaves them alone.
     */
    private val centerElementsTransition   by lazy      {
        PlaybackTitleItem().apply {
            addTransition(Fade())

            addTarget(viewBinding.btnHudViewPlay)
            addTarget(viewBinding.btnHudViewPause)

            excludeTarget(viewBinding.vgHudViewTopBar, true)
            excludeTarget(viewBinding.vgHudViewBottomBar, true)
            excludeTarget(viewBinding.ivHudViewAutoplayImage, true)
        }
    }

    /**
     * Null until the first call to setAutoplayImageVisible, so that first call always applies,
     * whatever value it asks for.
     */
    private var lastAutoplayVisible: Boolean? = null

    /**
     * Exposes the seek bar so callers can update its progress and range from the player.
     */
    fun getSeekBar() : SeekBar = viewBinding.seekbarHudView


    init {
        // Inflates into this view itself, which is why viewBinding can bind to this afterwards.
        View.inflate(context, R.layout.view_hud, this)

        with(viewBinding) {
            vgHudViewNextOnPlanLabelComponent.txtFloatingLabel.setText(R.string.next_on_plan)

            // Listeners
            btnHudViewClose.setOnClick {
                listener?.let { fragment ->
                    (fragment as PlaybackFragment).navigateUp()
                }
            }

            // Mute keeps the pre-mute volume in the view model's playbackSpeed field and drives
            // the volume live data. For example, muting at volume 0.7 stores 0.7 and sets 0, and
            // unmuting sets 0.7 back.
            btnHudViewMute.setOnCheckedChangeListener { _, checked ->
                listener?.let { listener ->
                    val fragment = listener as PlaybackFragment

                    fragment.viewModel.run {
                        val player = fragment.player

                        // Does nothing when the state already matches the box, so bindContent's
                        // setChecked(isMute) with an unchanged value causes no volume write.
                        if (state.isMute != checked) {
                            val liveData = volume

                            when {
                                checked -> {
                                    if (playbackSpeed != player.volume) {
                                        // Clamped into 0..1 so a later unmute never restores a
                                        // volume outside that range.
                                        playbackSpeed = player.volume.coerceIn(0F, 1F)
                                    }

                                    liveData.setLiveValue(0F)
                                }

                                else    -> {
                                    liveData.setLiveValue(playbackSpeed)
                                }
                            }

                            // Records the new mute flag only after the volume has been changed.
                            setState(state.copy(isMute = checked))
                        }
                    }
                }
            }

            btnHudViewPlay.setOnClickListener {
                listener?.let { fragment ->
                    (fragment as PlaybackFragment).player.play()
                }
            }

            btnHudViewPause.setOnClickListener {
                listener?.let { fragment ->
                    (fragment as PlaybackFragment).player.pause()
                }
            }

            // The left button has two roles. During an autoplay countdown it is Cancel and leaves
            // for the dashboard; in every other mode it starts a sync of the current treatment.
            btnHudViewLeftControlButton.setOnClick { view ->
                when (content?.overlayMode) {
                    OverlayMode.AUTOPLAY_COUNTDOWN -> {
                        listener?.let { listener ->
                            val fragment = listener as PlaybackFragment
                            val bundle = Bundle()

                            fragment.hideKeyboard()

                            // Passes an empty Bundle and no NavOptions to the dashboard action.
                            fragment.findNavController()
                                .navigate(R.id.action_playbackFragment_upTo_dashboardFragment, bundle, null)
                        }
                    }

                    else -> {
                        view.performViewHaptic(HapticFeedbackType.IMPACT)

                        listener?.let { fragment ->
                            val model = (fragment as PlaybackFragment).viewModel

                            // An already synced treatment is not synced again; only then is the
                            // countdown cancelled and the overlay switched to SYNC with its start
                            // time recorded.
                            if (model.state.syncState != SyncState.SYNCED) {
                                model.cancelAutoplayCountdown()

                                model.setState(model.state.copy(
                                    overlayMode     = OverlayMode.SYNC,
                                    syncState       = SyncState.SYNCING,
                                    syncStartedMillis = System.currentTimeMillis()
                                ))

                                // The treatment is written over bluetooth only when the state read
                                // back after setState reports SYNC, and only if a treatment is
                                // present.
                                if (model.state.overlayMode == OverlayMode.SYNC) {
                                    model.state.treatment?.let { treatment ->
                                        model.bluetoothProxy.writeTreatment(treatment, model)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The right button is Continue during a countdown and Skip intro otherwise, matching
            // the labels set in updateControlButtons.
            btnHudViewRightControlButton.setOnClickListener {
                listener?.let { fragment ->
                    with((fragment as PlaybackFragment).viewModel) {
                        if (state.overlayMode == OverlayMode.AUTOPLAY_COUNTDOWN) {
                            playNextTreatment()
                        }
                        else {
                            skipIntro()
                        }
                    }
                }
            }

            // The subtitle and autoplay checkboxes only write their flags into the state; what is
            // shown follows from the next bindContent.
            ccbHudViewSubtitles.onCheckedChangeListener = OnCheckedChangeListener { _, isChecked ->
                listener?.let { fragment ->
                    val model = (fragment as PlaybackFragment).viewModel

                    model.setState(model.state.copy(isSubtitlesEnabled = isChecked))
                }
            }

            ccbHudViewAutoplay.onCheckedChangeListener = OnCheckedChangeListener { _, isChecked ->
                listener?.let { fragment ->
                    val model = (fragment as PlaybackFragment).viewModel

                    model.setState(model.state.copy(isAutoplayEnabled = isChecked))
                }
            }

            // Routes drags to onProgressChanged below.
            seekbarHudView.setOnSeekBarChangeListener(this@HudView)
        }
    }

    /**
     * Chooses visibility and text for the two bottom buttons from the overlay mode. Each label is
     * set after the fade call through also, so the text is set whether the button ends up shown or
     * hidden.
     */
    private fun updateControlButtons(state: PlaybackState) {
        with(viewBinding) {
            when (state.overlayMode) {
                // While syncing, both buttons are hidden and given their default labels.
                OverlayMode.SYNC               -> {
                    btnHudViewRightControlButton  . fadeOut(gone = true).also {
                        btnHudViewRightControlButton.setText(R.string.skip_intro)
                    }

                    btnHudViewLeftControlButton     . fadeOut(gone = true).also {
                        btnHudViewLeftControlButton.setText(R.string.sync_treatment)
                    }
                }

                // The countdown shows both buttons, as Continue and Cancel.
                OverlayMode.AUTOPLAY_COUNTDOWN -> {
                    btnHudViewRightControlButton.fadeIn().also {
                        btnHudViewRightControlButton.setText(R.string.app_continue)
                    }

                    btnHudViewLeftControlButton.fadeIn().also {
                        btnHudViewLeftControlButton.setText(R.string.cancel)
                    }
                }

                else                           -> {
                    when (state.overlayMode) {
                        OverlayMode.HUD,
                        OverlayMode.IMMERSIVE -> {
                            // Skip intro shows only in HUD or IMMERSIVE, on the first segment of a
                            // treatment with more than one segment. With 3 segments it appears on
                            // the first; a single-segment treatment never shows it.
                            if (state.currentSegment == state.treatment?.segments?.firstOrNull() && state.segmentCount > 1) {
                                btnHudViewRightControlButton.fadeIn()
                            }
                            else {
                                btnHudViewRightControlButton.fadeOut(gone = true)
                            }
                        }

                        else          -> btnHudViewRightControlButton.fadeOut(gone = true)
                    }.also {
                        btnHudViewRightControlButton . setText(R.string.skip_intro)
                    }

                    // Outside the first two modes, the sync button shows only while the treatment
                    // is not yet synced.
                    if (state.syncState == SyncState.SYNCED || state.overlayMode == OverlayMode.SYNC) {
                        btnHudViewLeftControlButton.fadeOut(gone = true).also {
                            btnHudViewLeftControlButton.setText(R.string.sync_treatment)
                        }
                    }
                    else {
                        btnHudViewLeftControlButton.fadeIn().also {
                            btnHudViewLeftControlButton.setText(R.string.sync_treatment)
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized on this view, so the check and update of lastAutoplayVisible run as one step.
     */
    @Synchronized
    private fun setAutoplayImageVisible(visible: Boolean, animated: Boolean) {
        with(viewBinding) {
            // Repeated calls with the same value return early, so an image that is already fading
            // is not restarted on every bind.
            if (visible != lastAutoplayVisible) {
                val alpha = if (visible) 1F else 0F
                lastAutoplayVisible = visible

                // The image is made visible first so a fade-in can be seen. On a fade-out it is
                // hidden only in onAnimationEnd, once its alpha reaches 0.
                if (animated) {
                    ivHudViewAutoplayImage.show()
                    ivHudViewAutoplayImage.animate().alpha(alpha)
                        .setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Fully hide the image once it has faded out
                                    if (!visible) {
                                        ivHudViewAutoplayImage.hide()
                                    }
                                }
                            }
                        )
                }
                else {
                    // Stops any running fade so it cannot keep changing alpha after the direct
                    // assignment below.
                    ivHudViewAutoplayImage.animate().cancel()
                    ivHudViewAutoplayImage.isVisible = visible
                    ivHudViewAutoplayImage.alpha = alpha
                }
            }
        }
    }

    /**
     * Shows elapsed and total time as two formatted durations joined by " / ".
     */
    fun setTimeText(progressMs: Duration, lengthMs: Duration) {
        viewBinding.txtHudViewTimeElapsed.text =
            buildString {
                append(formatDuration(progressMs, ":"))
                append(" / ")
                append(formatDuration(lengthMs, ":"))
            }
    }

    /**
     * Lays out the overlay for the given state. With animated false the transitions are only
     * ended, so every change lands at once.
     */
    @JvmOverloads
    fun bindContent(
        content     : PlaybackState,
        animated    : Boolean,
    ) {
        // Stored before any view work, so input handlers and onConfigurationChanged see this
        // state.
        this.content = content

        content.apply {
            when (overlayMode) {
                OverlayMode.HUD       -> {
                    // Ends any running transitions, then starts the top bar transition and the
                    // center transition, each preceded by its own end call.
                    endTransitionsSafely()

                    if (animated) beginTransitionSafely(topBarTransitions)

                    endTransitionsSafely()

                    if (animated) beginTransitionSafely(centerElementsTransition)

                    viewBinding.vgHudViewTint                 . fadeIn()
                    viewBinding.vgHudViewTopBar               . show()
                    viewBinding.spbHudViewSegments            . show()
                    viewBinding.btnHudViewMute                . show()
                    viewBinding.vgHudViewNextOnPlanLabelComponent
                        .root.hide()

                    setAutoplayImageVisible(visible = false, animated = animated)


                    // Play and pause are mutually exclusive and both hidden while buffering.
                    // Playing and not buffering shows pause only; paused and not buffering shows
                    // play only.
                    viewBinding.btnHudViewPause.setVisibility(
                        when {
                            isBuffering -> View.GONE

                            isPlaying   -> View.VISIBLE

                            else        -> View.GONE
                        }
                    )

                    viewBinding.btnHudViewPlay.setVisibility(
                        when {
                            isBuffering -> View.GONE

                            isPlaying   -> View.GONE

                            else        -> View.VISIBLE
                        }
                    )

                    viewBinding.run {
                        // The subtitle text area needs both the track to exist and the user to
                        // have it enabled.
                        if (content.isSubtitlesAvailable && content.isSubtitlesEnabled) {
                            vgHudViewSubtitlesContainer.fadeIn()
                        }
                        else {
                            vgHudViewSubtitlesContainer.fadeOut(gone = true)
                        }
                    }

                    // When seeking is disabled the bar is GONE, not just disabled.
                    viewBinding.seekbarHudView.setVisibility(
                        when {
                            isSeekEnabled -> View.VISIBLE
                            else          -> View.GONE
                        }
                    )

                    viewBinding.btnHudViewMute.setChecked(isMute)

                    viewBinding.txtHudViewTitle.run {
                        // A missing treatment or name gives an empty title, and the view is then
                        // hidden instead of left blank.
                        val titleText = treatment?.name.orEmpty()

                        setText(titleText)
                        this.isVisible = titleText.isNotEmpty()
                    }

                    viewBinding.txtHudViewSegmentName.run {
                        val segmentNameText = currentSegment.name.orEmpty()

                        setText(segmentNameText)
                        this.isVisible = segmentNameText.isNotEmpty()
                    }

                    if (content.isSubtitlesAvailable) {
                        viewBinding.ccbHudViewSubtitles.fadeIn()
                    }
                    else {
                        viewBinding.ccbHudViewSubtitles.fadeOut(gone = true)
                    }

                    viewBinding.ccbHudViewSubtitles.setChecked(isSubtitlesEnabled == true)

                    if (content.isAutoplayAvailable) {
                        viewBinding.ccbHudViewAutoplay.fadeIn()
                    }
                    else {
                        viewBinding.ccbHudViewAutoplay.fadeOut(gone = true)
                    }

                    viewBinding.ccbHudViewAutoplay.setChecked(isAutoplayEnabled == true)

                    // The segment bar is rebuilt only when the count changes. Going from 3 to 4
                    // segments calls resetSegments(4, index); staying at 3 only moves the
                    // selection.
                    if (segmentCount != viewBinding.spbHudViewSegments.segmentCount) {
                        viewBinding.spbHudViewSegments.resetSegments(segmentCount, currentSegmentIndex)
                    }
                    else {
                        viewBinding.spbHudViewSegments.selectSegment(currentSegmentIndex)
                    }

                    // Slides the bottom bar back to its resting place after the offset applied in
                    // the hidden layout.
                    viewBinding.vgHudViewBottomBar              . animate().translationY(0F)
                    viewBinding.spbHudViewSegments              . fadeIn()

                    updateControlButtons(content)
                }

                // The countdown layout previews the next treatment: it shows the "next on plan"
                // label, its thumbnail and its name, and hides the playback controls.
                OverlayMode.AUTOPLAY_COUNTDOWN -> {
                    endTransitionsSafely()

                    if (animated) beginTransitionSafely(topBarTransitions)

                    endTransitionsSafely()

                    if (animated) beginTransitionSafely(centerElementsTransition)

                    viewBinding.vgHudViewTint                  . fadeIn()
                    viewBinding.vgHudViewTopBar                . show()
                    viewBinding.vgHudViewNextOnPlanLabelComponent.root
                        .show()

                    // let is called on the nullable URL, not ?.let, so a missing next treatment or
                    // thumbnail still reaches isNullOrBlank and hides the image.
                    remainingTreatments?.firstOrNull()?.thumbnailUrl.let { imageUrl ->
                        if (imageUrl.isNullOrBlank()) {
                            setAutoplayImageVisible(visible = false, animated = animated)
                        }
                        else {
                            setAutoplayImageVisible(visible = true, animated = animated)

                            // The image is made visible before Glide loads into it, so the fade-in
                            // can start while the load is still running.
                            Glide.with(viewBinding.ivHudViewAutoplayImage)
                                .load(imageUrl)
                                .into(viewBinding.ivHudViewAutoplayImage)
                        }
                    }

                    viewBinding.btnHudViewPause . hide()
                    viewBinding.btnHudViewPlay  . hide()
                    viewBinding.btnHudViewMute  . hide()
                    viewBinding.txtHudViewTitle . hide()

                    viewBinding.vgHudViewSubtitlesContainer
                        .fadeOut(gone = true)

                    // The segment-name view shows the name of the first remaining treatment during
                    // the countdown, not the current segment.
                    viewBinding.txtHudViewSegmentName.run {
                        val segmentNameText = remainingTreatments?.firstOrNull()?.name.orEmpty()

                        setText(segmentNameText)
                        this.isVisible = segmentNameText.isNotEmpty()
                    }

                    if (content.isSubtitlesAvailable) {
                        viewBinding.ccbHudViewSubtitles.fadeIn()
                    }
                    else {
                        viewBinding.ccbHudViewSubtitles.fadeOut(gone = true)
                    }

                    viewBinding.ccbHudViewSubtitles.setChecked(isSubtitlesEnabled == true)

                    if (content.isAutoplayAvailable) {
                        viewBinding.ccbHudViewAutoplay.fadeIn()
                    }
                    else {
                        viewBinding.ccbHudViewAutoplay.fadeOut(gone = true)
                    }

                    viewBinding.ccbHudViewAutoplay.setChecked(isAutoplayEnabled == true)


                    if (segmentCount != viewBinding.spbHudViewSegments.segmentCount) {
                        viewBinding.spbHudViewSegments.resetSegments(segmentCount, currentSegmentIndex)
                    }
                    else {
                        viewBinding.spbHudViewSegments.selectSegment(currentSegmentIndex)
                    }

                    viewBinding.vgHudViewBottomBar              . animate().translationY(0F)
                    viewBinding.spbHudViewSegments              . fadeIn()

                    updateControlButtons(content)
                }

                else                  -> {
                    // Hidden layout. The top bar transition is run from the top bar itself, and
                    // the center transition from this view.
                    if (animated) viewBinding.vgHudViewTopBar . beginTransitionSafely(topBarTransitions)
                    else          viewBinding.vgHudViewTopBar . endTransitionsSafely()

                    if (animated) beginTransitionSafely(centerElementsTransition)
                    else          endTransitionsSafely()

                    viewBinding.vgHudViewTopBar                 . hide()

                    // The subtitle and autoplay toggles drop any pending hideTitleRunnable posted
                    // on them before hiding their titles, so it cannot fire after the hide.
                    viewBinding.ccbHudViewSubtitles             . apply {
                        fadeOut(gone = true)

                        removeCallbacks(hideTitleRunnable)
                        animateTitle(visible = false, animate = true)
                    }

                    viewBinding.ccbHudViewAutoplay              . apply {
                        fadeOut(gone = true)

                        removeCallbacks(hideTitleRunnable)
                        animateTitle(visible = false, animate = true)
                    }

                    viewBinding.vgHudViewNextOnPlanLabelComponent
                        .root.hide()
                    setAutoplayImageVisible(visible = false, animated = animated)
                    // The tint and the center buttons go away, but subtitles can still show over
                    // the video.
                    viewBinding.vgHudViewTint                   . fadeOut(gone = true)
                    viewBinding.btnHudViewPause                 . hide()
                    viewBinding.btnHudViewPlay                  . hide()

                    if (content.isSubtitlesAvailable && content.isSubtitlesEnabled) {
                        viewBinding.vgHudViewSubtitlesContainer.fadeIn()
                    }
                    else {
                        viewBinding.vgHudViewSubtitlesContainer.fadeOut(gone = true)
                    }

                    viewBinding.seekbarHudView.setVisibility(
                        when {
                            isSeekEnabled -> View.VISIBLE
                            else          -> View.GONE
                        }
                    )

                    // Runs before the bottom bar moves, so the bottom buttons are settled for this
                    // mode first.
                    updateControlButtons(content)

                    viewBinding.run {
                        // Pushes the bottom bar down by the segment bar's outer height so the
                        // segment bar slides off. fadeOut with gone = false keeps that bar in the
                        // layout, so it keeps its place while it fades.
                        vgHudViewBottomBar          . animate().translationY(spbHudViewSegments.getOuterHeight().toFloat())
                        spbHudViewSegments          . fadeOut(gone = false)
                    }
                }
            }
        }
    }

    /**
     * Horizontal and bottom system insets become padding, while the content's existing top padding
     * is kept.
     */
    fun applyInsets(insets: androidx.core.graphics.Insets) {
        viewBinding.vgHudViewSpaceableContent.apply {
            setPadding(
                insets.left,
                paddingTop,
                insets.right,
                insets.bottom
            )
        }
    }

    fun setSegmentProgress(value: Float) {
        viewBinding.spbHudViewSegments.setProgress(value)
    }

    /**
     * A rotation changes the segment bar's bottom margin and then redraws the overlay for the
     * stored state.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        if (isAttachedToWindow && newConfig != null) {
            with(viewBinding.spbHudViewSegments) {
                val params = layoutParams as ViewGroup.MarginLayoutParams

                // Landscape uses the half-size margin; portrait and any other orientation use the
                // double-size margin.
                params.bottomMargin = when (newConfig.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> resources.getDimensionPixelSize(R.dimen.default_margin_0_5x)

                    Configuration.ORIENTATION_PORTRAIT  -> resources.getDimensionPixelSize(R.dimen.default_margin_2x)

                    else                                -> resources.getDimensionPixelSize(R.dimen.default_margin_2x)
                }

                // Reassigning layoutParams makes the new margin take effect.
                layoutParams = params
            }
        }

        // Rebinds without animation; before the first bind content is null and nothing is redrawn.
        content?.run {
            bindContent(this, animated = false)
        }
    }


    /**
     * Only user drags seek. Programmatic setProgress calls report fromUser false, so updating the
     * bar from the player does not cause a seek back.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            listener?.let { fragment ->
                (fragment as PlaybackFragment).player.run {
                    // The progress value is used directly as a position in milliseconds within the
                    // current media item.
                    seekTo(currentMediaItemIndex, progress.toLong())
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Reuses the elapsed-time text for the countdown. Seconds are whole and truncated, so 4.8 s
     * left shows 4.
     */
    internal fun setAutoplayCountdown(timeLeft: Duration) {
        viewBinding.txtHudViewTimeElapsed.text =
            String.format(
                formatPlayingIn,
                timeLeft.toLong(DurationUnit.SECONDS)
            )
    }

    /**
     * Hides the text view for null or empty text. The container's visibility then follows the text
     * that was actually set, since setText(null) leaves a TextView with empty text.
     */
    internal fun setSubtitles(subtitles: CharSequence?) {
        with(viewBinding) {
            with(txtHudViewSubtitles) {
                setText(subtitles)

                isVisible = subtitles.isNullOrEmpty().not()
            }

            vgHudViewSubtitles.isVisible = txtHudViewSubtitles.text.isNotEmpty()
        }
    }

    /**
     * Joins the cues with one line each and trims the result. For cues "Hello" and "world" this
     * gives "Hello\nworld". An empty or blank result becomes null, which hides the subtitle views.
     */
    internal fun setSubtitles(cues: List<Cue>) {
        setSubtitles(
            buildSpannedString {
                cues.forEach { cue ->
                    appendLine(cue.text)
                }
            }.trim().let { subtitles ->
                when {
                    subtitles.isNotEmpty()
                            && subtitles.isNotBlank() -> subtitles

                    else                              -> null
                }
            }
        )
    }

    companion object {
        const val UNSET = 0
    }
}
