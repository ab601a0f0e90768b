/*
 * On each Long tick, builds a PlaybackPosition from the current segment's times and publishes it
 * to overlayModeLiveData through g8.a_2.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.ui.viewModels.publish
import java.util.concurrent.TimeUnit

private class InitListeners4(
    private val viewModel: PlaybackViewModel,
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        viewModel.overlayModeLiveData.publish(
            g8.a_2(
                PlaybackPosition(
                    progressStart = TimeUnit.SECONDS.toMillis(viewModel.state.currentSegment.startTimeSeconds),
                    progressEnd = viewModel.state.currentSegment.endTimeSeconds?.let {
                        // A null endTimeSeconds leaves progressEnd null; otherwise seconds become
                        // milliseconds, e.g. 90 becomes 90000.
                        TimeUnit.SECONDS.toMillis(it.toLong())
                    },
                )
            )
        )
    }
}
