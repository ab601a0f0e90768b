/*
 * Acts when an animation ends, in one of two ways chosen by mode. In mode 0, it reloads the check
 * box's titleAnimator with new values and listeners and starts it again, and
 * CheckBoxAnimationCleanupListener clears that animator when it finishes. In any other mode, it
 * settles a SectionButtonView's final translation and removes the view from the running shakes.
 */
package com.zenrelin.treatment.playback.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.zenrelin.checkout.common.view.SectionButtonView
import com.zenrelin.ui.ext.ShakeAnimator
import kotlin.math.abs

/**
 * Mode 0 restarts a [ControlCheckBox]'s fade from [startX] to [endX]; any other mode leaves a
 * [SectionButtonView] at translation ([startX], [endX]) and unregisters it.
 */
class TranslateAnimationListener(
    val targetView: ViewGroup,
    val startX: Float,
    val endX: Float,
    val mode: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val box = targetView as ControlCheckBox
                with(box) {
                    titleAnimator.run {
                        removeAllListeners()
                        removeAllUpdateListeners()
                        setFloatValues(startX, endX)
                        // Duration grows with the distance between the two values. For example, 0
                        // to 0.25 with fadeDuration 200 gives 0.25 * 200 = 50 ms, and equal values
                        // give 0 ms.
                        duration =
                            ((abs(startX - endX)) * fadeDuration).toLong()
                        addUpdateListener(CheckBoxAnimatorListener(box, 2))
                        addListener(
                            CheckBoxAnimationCleanupListener(
                                box,
                                0
                            )
                        )
                        start()
                    }
                }
            }

            else -> {
                super.onAnimationEnd(animation)
                val view = targetView as SectionButtonView
                with(view) {
                    // Here endX is used as the Y translation, not as an X position.
                    if (translationX != startX) translationX = startX
                    if (translationY != endX) translationY = endX
                }
                // Removing this listener stops it from firing again if the same animator is
                // reused.
                animation.removeListener(this@TranslateAnimationListener)
                ShakeAnimator.runningShakes.remove(view)
            }
        }
    }
}
