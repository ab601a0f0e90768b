/*
 * Restarts the check box's height animator from startHeight to endHeight once a bounds animation
 * ends, with a duration scaled by index relative to middleIndex.
 */
package com.zenrelin.treatment.playback.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ChangeBoundsAnimationListener(
    val box: ControlCheckBox,
    val startHeight: Int,
    val endHeight: Int,
    val index: Int,
    val middleIndex: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        box.animator.run {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
            setFloatValues(startHeight.toFloat(), endHeight.toFloat())
            // For example, with index 2, middleIndex 4 and changeBoundsDuration 300, the duration
            // is 2 / 4 * 300 = 150 ms.
            duration =
                (index.toFloat() / middleIndex * box.changeBoundsDuration).toLong()
            addUpdateListener(CheckBoxAnimatorListener(box, 3))
            addListener(CheckBoxAnimationCleanupListener(box, 1))
            start()
        }
    }
}
