/*
 * Ignores the Long tick and returns whether viewModel.state is currently playing.
 */
package com.zenrelin.treatment.playback

private class InitListeners3(
    private val viewModel: PlaybackViewModel,
) : (Long) -> Boolean {
    override fun invoke(it: Long): Boolean =
        viewModel.state.isPlaying
}
