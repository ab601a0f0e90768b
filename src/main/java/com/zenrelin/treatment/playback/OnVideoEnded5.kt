/*
 * Passes each progress Float through g8.a_2 and publishes the result to treatmentListLiveData
 * immediately.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.ui.viewModels.publishNow

private class OnVideoEnded5(
    private val viewModel: PlaybackViewModel,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        viewModel.treatmentListLiveData.publishNow(g8.a_2(it))
    }
}
