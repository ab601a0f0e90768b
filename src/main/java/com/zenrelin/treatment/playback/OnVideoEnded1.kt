/*
 * Returns the seconds left of a 10-second countdown: tick 3 gives 7.
 */
package com.zenrelin.treatment.playback

private class OnVideoEnded1 : (Long) -> Long {
    private val countdownSeconds = 10L
    override fun invoke(it: Long): Long =
        countdownSeconds - it
}
