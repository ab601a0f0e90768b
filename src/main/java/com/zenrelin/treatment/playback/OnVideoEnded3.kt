/*
 * Passes each Long tick through g8.a_2 and publishes the result to syncStateLiveData immediately.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.ui.viewModels.publishNow

internal class OnVideoEnded3(
    private val viewModel: PlaybackViewModel,
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        viewModel.syncStateLiveData.publishNow(g8.a_2(it))
    }
}
