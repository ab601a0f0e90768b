/*
 * Vibration waveforms, each with its timings, amplitudes and repeat index, for each feedback kind.
 */
package com.zenrelin.ui.ext

/**
 * Vibration patterns for [performHapticFeedback]: [delays] are the waveform timings in ms (off,
 * on, off, on, ...), [amplitudes] the strength of each timing (0..255), [repeat] -1 plays once.
 */
enum class HapticFeedbackType(
    val delays: LongArray,
    val amplitudes: IntArray,
    val repeat: Int = -1,
) {
    SELECTION(longArrayOf(0, 10), intArrayOf(0, 80)),
    IMPACT(longArrayOf(0, 20), intArrayOf(0, 160)),
    /**
     * Two pulses: 20 ms at 120, a 60 ms pause, then 20 ms at 200, 100 ms in all.
     */
    SUCCESS(longArrayOf(0, 20, 60, 20), intArrayOf(0, 120, 0, 200)),
    ERROR(longArrayOf(0, 40, 60, 40, 60, 40), intArrayOf(0, 200, 0, 200, 0, 200)),
}
