/*
 * Passes each incoming PlaybackState through k8.b_2 and publishes the result to
 * viewModel.stateLiveData.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.ui.viewModels.publish

private class InitListeners1(
    private val viewModel: PlaybackViewModel,
) : (PlaybackState) -> Unit {
    override fun invoke(state: PlaybackState) {
        viewModel.stateLiveData.publish(k8.b_2(state))
    }
}
