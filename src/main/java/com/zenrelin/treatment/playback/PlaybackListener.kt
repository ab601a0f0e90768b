package com.zenrelin.treatment.playback

import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.j0
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.zenrelin.R
import com.zenrelin.shop.productdetail.FunctionCallbackAdapter
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import io.reactivex.internal.operators.observable.x_2
import message.ErrorMessage
import r8.f_2
import java.util.concurrent.TimeUnit

/**
 * Event listener for the [PlaybackFragment] player.
 */
class PlaybackListener(private val fragment: PlaybackFragment) : j0 {

    /**
     * Cues that arrive while the fragment is below RESUMED are dropped, not queued, so the HUD
     * shows only cues delivered while resumed.
     */
    override fun z(cues: MutableList<Cue>) {
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        fragment.viewBinding.hvPlaybackHud.setSubtitles(cues)
    }

    /**
     * A cause of HttpDataSourceException gets the connection-lost message. Any other cause,
     * including a null one, gets the generic message.
     */
    override fun f(error: PlaybackException) {
        fragment.viewModel.errorMessageEvent.postLiveValue(
            Event(
                when (error.cause) {
                    is HttpDataSource.HttpDataSourceException -> ErrorMessage(
                        R.string.error_connection_lost_description,
                        R.string.error_connection_lost_title,
                        false,
                    )

                    else -> ErrorMessage(
                        R.string.generic_error_description,
                        R.string.generic_error_title,
                        false,
                    )
                }
            )
        )

        fragment.player.h0(false)
        // Set after the error event is posted, so the overlay is hidden whichever message was
        // chosen.
        fragment.viewModel.isOverlayVisible = false
    }

    override fun A(playbackState: Int, playWhenReady: Boolean) {
        when (playbackState) {
            // ready
            3 -> {
                with(fragment.viewBinding.hvPlaybackHud.seekBar) {
                    max = fragment.player.S0().toInt()
                    progress = fragment.player.j1().toInt()
                }
            }

            // ended: start the autoplay countdown when a next treatment may follow
            4 -> {
                // This is null when the list is null or empty, or when autoplay is unavailable or
                // disabled. Each of these ends in noTreatmentsEvent instead of a countdown.
                val remainingTreatment =
                    with(fragment.viewModel.state) {
                        remainingTreatments?.firstOrNull()?.takeIf {
                            isAutoplayAvailable && isAutoplayEnabled
                        }
                    }

                if (remainingTreatment == null) {
                    fragment.viewModel.noTreatmentsEvent.postLiveValue(Event(Unit))
                } else {
                    // Called before the two subscriptions below are started.
                    fragment.viewModel.cancelAutoplayCountdown()
                    // During the countdown the segment indicator shows a single segment at index
                    // 0.
                    fragment.viewModel.state = fragment.viewModel.state.copy(
                        overlayMode = PlaybackViewModel.OverlayMode.AUTOPLAY_COUNTDOWN,
                        currentSegmentIndex = 0,
                        segmentCount = 1,
                    )
                    with(fragment.viewModel) {
                        // This holds milliseconds: 10 s gives 10000f. The progress ticks divide by
                        // it.
                        val countdownSeconds = TimeUnit.SECONDS.toMillis(10).toFloat()
                        subscribeFlowable(
                            x_2(
                                x_2(
                                    f_2.g(11L, 1L, TimeUnit.SECONDS),
                                    FunctionCallbackAdapter(4) { tick: Long -> tick.toInt() },
                                    4,
                                )
                                    .n(computationScheduler)
                                    .i(uiScheduler),
                                PlaybackRunnable(this, 1),
                                2,
                            ),
                            countdownSecondsKey,
                            FunctionCallbackAdapter(5, this::onCountdownSecond),
                        )

                        // Progress is (10000 - tick * 50) / 10000. Tick 0 gives 1.0, tick 100
                        // gives 0.5 and tick 200 gives 0.0.
                        subscribeFlowable(
                            x_2(
                                f_2.g(200L, 50L, TimeUnit.MILLISECONDS),
                                FunctionCallbackAdapter(6) { tick: Long ->
                                    (countdownSeconds - tick * 50) / countdownSeconds
                                },
                                4,
                            )
                                .n(computationScheduler)
                                .i(uiScheduler),
                            countdownProgressKey,
                            FunctionCallbackAdapter(7, this::onCountdownProgress),
                        )
                    }
                }
            }
        }

        // Runs for every playback state, after any handling for the ready and ended states above.
        updateAutoPlay(playbackState, playWhenReady)
        with(fragment.viewModel) {
            state = state.copy(isBuffering = playbackState == 2)
            // True only when the state is 3 and both player checks hold. Any other state hides the
            // overlay.
            isOverlayVisible = fragment.player.t0() == 3 &&
                fragment.player.z() &&
                fragment.player.O0() == 0
            playbackPosition = fragment.player.j1()
        }
    }

    // Remembers playWhenReady when playback failed while idle; clears it once there is no error.
    private fun updateAutoPlay(playbackState: Int, playWhenReady: Boolean) {
        if (playbackState == 1) {
            fragment.player.U1()
            // Only the first playWhenReady seen in a failed idle state is kept. Later idle errors
            // return here without overwriting it.
            if (fragment.player.k.X1.f != null && fragment.autoPlayEnabled == null) {
                fragment.autoPlayEnabled = playWhenReady
                return
            }
        }
        fragment.player.U1()
        // Once no error is present, the stored value is cleared in any state.
        if (fragment.player.k.X1.f == null) {
            fragment.autoPlayEnabled = null
        }
    }
}
