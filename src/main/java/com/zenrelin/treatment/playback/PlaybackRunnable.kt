/*
 * Runs one of several view-model actions as an Rx Action, picked by an integer code, so it can be
 * passed as a completion callback.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import io.reactivex.Completable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class PlaybackRunnable(
    private val viewModel: PlaybackViewModel,
    private val action: Int
) : Action {

    override fun run() {
        when (action) {
            0 -> {
                val playbackState = viewModel.state
                // Switches to the immersive overlay only if the state still says playing when this
                // runs.
                if (playbackState.isPlaying) {
                    viewModel.setState(viewModel.state.copy(
                        overlayMode = PlaybackViewModel.OverlayMode.IMMERSIVE
                    ))
                }
            }
            1 -> {
                viewModel.playNextTreatment()
            }
            2 -> {
                viewModel.hapticEvent.postLiveValue(Event(HapticFeedbackType.SUCCESS))
                viewModel.setState(viewModel.state.copy(
                    syncState = PlaybackViewModel.SyncState.SYNCED
                ))
                val playbackState = viewModel.state
                // Segment 0 needs no seek; otherwise the segment's start is posted in
                // milliseconds, so 90 seconds becomes 90000.
                if (playbackState.currentSegmentIndex > 0) {
                    viewModel.seekEvents.postLiveValue(
                        Event(TimeUnit.SECONDS.toMillis(playbackState.currentSegment.startTimeSeconds))
                    )
                }
                // After a 2-second delay, action 3 shows the HUD.
                viewModel.subscribeCompletable(
                    Completable.complete().delay(2L, TimeUnit.SECONDS),
                    null,
                    PlaybackRunnable(viewModel, 3)
                )
            }
            else -> {
                // Any code other than 0, 1 or 2 shows the HUD at once.
                viewModel.showHud()
            }
        }
    }
}
