/*
 * Clears every listener and update listener from the check box's titleAnimator when the animation
 * it is attached to ends, even when that is the box's other animator.
 */
package com.zenrelin.treatment.playback.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Detaches every listener from the check box's animator once it has finished. */
class CheckBoxAnimationCleanupListener(
    val box: ControlCheckBox,
    val mode: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Both branches are identical, so mode does not change the result.
        when (mode) {
            0 -> {
                box.titleAnimator.removeAllListeners()
                box.titleAnimator.removeAllUpdateListeners()
            }
            else -> {
                box.titleAnimator.removeAllListeners()
                box.titleAnimator.removeAllUpdateListeners()
            }
        }
    }
}
