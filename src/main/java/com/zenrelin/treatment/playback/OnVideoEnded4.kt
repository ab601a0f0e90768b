/*
 * Progress is tick times 50 ms over countdownMillis, clamped to 0..1, so tick 20 with 2000 ms
 * gives 0.5.
 */
package com.zenrelin.treatment.playback

internal class OnVideoEnded4(
    countdownMillis: Float,
) : (Long) -> Float {
    private val periodMillis = 50L
    private val countdownMillis = countdownMillis
    override fun invoke(it: Long): Float =
        (it * periodMillis / countdownMillis).coerceIn(0f, 1f)
}
