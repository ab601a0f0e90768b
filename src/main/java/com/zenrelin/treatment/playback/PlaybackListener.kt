/*
 * Reacts to player events for the playback fragment: subtitles go to the HUD, errors become error
 * events, and every state change updates the view model. When playback ends, it either posts a
 * no-treatments event or starts a 10-second autoplay countdown made of two timed streams. Each
 * state change also records or clears the fragment's remembered play-when-ready flag.
 */
package com.zenrelin.treatment.playback

import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.zenrelin.R
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import io.reactivex.Observable
import viewstate.ErrorMessage
import java.util.concurrent.TimeUnit

/**
 * Event listener for the [PlaybackFragment] player.
 */
class PlaybackListener(private val fragment: PlaybackFragment) : Player.Listener {

    override fun onCues(cues: MutableList<Cue>) {
        // Cues that arrive while the fragment is below RESUMED are dropped, not queued.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        fragment.viewBinding.hvPlaybackHud.setSubtitles(cues)
    }

    override fun onPlayerError(error: PlaybackException) {
        // A cause of HttpDataSourceException shows the connection-lost message; any other cause,
        // including null, shows the generic one.
        fragment.viewModel.errorEventLiveData.postLiveValue(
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

        // After the error is reported, playback is paused and the overlay hidden.
        fragment.player.playWhenReady = false
        fragment.viewModel.setOverlayVisible(false)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // ready
            3 -> {
                with(fragment.viewBinding.hvPlaybackHud.getSeekBar()) {
                    // Duration and position are in milliseconds, narrowed to Int for the seek bar.
                    max = fragment.player.duration.toInt()
                    progress = fragment.player.currentPosition.toInt()
                }
            }

            // ended: start the autoplay countdown when a next treatment may follow
            4 -> {
                // Null when the list is null or empty, or when autoplay is not both available and
                // enabled.
                val remainingTreatment =
                    with(fragment.viewModel.state) {
                        remainingTreatments?.firstOrNull()?.takeIf {
                            isAutoplayAvailable && isAutoplayEnabled
                        }
                    }

                if (remainingTreatment == null) {
                    fragment.viewModel.noTreatmentsEvent.postLiveValue(Event(Unit))
                } else {
                    fragment.viewModel.cancelAutoplayCountdown()
                    fragment.viewModel.setState(fragment.viewModel.state.copy(
                        overlayMode = PlaybackViewModel.OverlayMode.AUTOPLAY_COUNTDOWN,
                        currentSegmentIndex = 0,
                        segmentCount = 1,
                    ))
                    with(fragment.viewModel) {
                        // Holds 10000f, the countdown length in milliseconds.
                        val countdownSeconds = TimeUnit.SECONDS.toMillis(10).toFloat()
                        // Emits ticks 0 through 10 one second apart, starting at once, so
                        // completion comes after 10 seconds and runs playNextTreatment through
                        // PlaybackRunnable action 1.
                        Observable.intervalRange(0L, 11L, 0L, 1L, TimeUnit.SECONDS)
                            .map { tick: Long -> tick.toInt() }
                            .subscribeOn(computationScheduler)
                            .observeOn(uiScheduler)
                            .doOnComplete(PlaybackRunnable(this, 1))
                            .subscribeFlowable(
                                countdownSecondsKey,
                                this::onCountdownSecond,
                            )

                        // 200 ticks every 50 ms span the same 10 seconds; progress falls from 1.0
                        // at tick 0 to 0.5 at tick 100 and to 0.005 at tick 199.
                        Observable.intervalRange(0L, 200L, 0L, 50L, TimeUnit.MILLISECONDS)
                            .map { tick: Long ->
                                (countdownSeconds - tick * 50) / countdownSeconds
                            }
                            .subscribeOn(computationScheduler)
                            .observeOn(uiScheduler)
                            .subscribeFlowable(
                                countdownProgressKey,
                                this::onCountdownProgress,
                            )
                    }
                }
            }
        }

        // Runs for every state, including ended, before the view model fields below are refreshed.
        updateAutoPlay(playbackState, playWhenReady)
        with(fragment.viewModel) {
            // Only state 2, buffering, sets isBuffering.
            setState(state.copy(isBuffering = playbackState == 2))
            // Reads the player's current values rather than the callback arguments, so the overlay
            // is visible only while the player is ready, set to play and has suppression reason 0,
            // meaning none.
            setOverlayVisible(fragment.player.playbackState == 3 &&
                fragment.player.playWhenReady &&
                fragment.player.playbackSuppressionReason == 0)
            updateCurrentSegment(fragment.player.currentPosition)
        }
    }

    // Remembers playWhenReady when playback failed while idle; clears it once there is no error.
    private fun updateAutoPlay(playbackState: Int, playWhenReady: Boolean) {
        // State 1 is idle: while an error is present, the first idle callback stores playWhenReady
        // and returns, so later callbacks keep that first value.
        if (playbackState == 1) {
            if (fragment.player.playerError != null && fragment.autoPlayEnabled == null) {
                fragment.autoPlayEnabled = playWhenReady
                return
            }
        }
        if (fragment.player.playerError == null) {
            fragment.autoPlayEnabled = null
        }
    }
}
