package com.zenrelin.treatment.playback

import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import io.reactivex.internal.operators.completable.b_2
import v8.a_2
import java.util.concurrent.TimeUnit

class PlaybackRunnable(
    private val viewModel: PlaybackViewModel,
    private val action: Int
) : a_2 {

    override fun run() {
        when (action) {
            // Checked at run time, so the overlay turns immersive only if playback is still
            // running.
            0 -> {
                val playbackState = viewModel.state
                if (playbackState.isPlaying) {
                    viewModel.state = viewModel.state.copy(
                        overlayMode = PlaybackViewModel.OverlayMode.IMMERSIVE
                    )
                }
            }
            1 -> {
                viewModel.playNextTreatment()
            }
            2 -> {
                viewModel.hapticEvent.postLiveValue(Event(HapticFeedbackType.SUCCESS))
                viewModel.state = viewModel.state.copy(
                    syncState = PlaybackViewModel.SyncState.SYNCED
                )
                // Read again after the copy, so this value already holds SYNCED.
                val playbackState = viewModel.state
                // Only posted past the first segment. A startTimeSeconds of 90 posts 90000 ms.
                if (playbackState.currentSegmentIndex > 0) {
                    viewModel.planDayLiveData.postLiveValue(
                        Event(TimeUnit.SECONDS.toMillis(playbackState.currentSegment.startTimeSeconds))
                    )
                }
                // After 2 s, action 3 falls through to the else branch and shows the HUD.
                viewModel.subscribeCompletable(
                    b_2.a.o(2L, TimeUnit.SECONDS),
                    null,
                    PlaybackRunnable(viewModel, 3)
                )
            }
            else -> {
                viewModel.showHud()
            }
        }
    }
}
