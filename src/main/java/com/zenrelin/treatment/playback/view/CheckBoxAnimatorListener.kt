/*
 * Each frame of the ValueAnimator goes to one of four title-container updates on a
 * ControlCheckBox, picked by the mode fixed at construction.
 */
package com.zenrelin.treatment.playback.view

import android.animation.ValueAnimator
import androidx.core.view.updateLayoutParams

class CheckBoxAnimatorListener(@JvmField val checkBox: ControlCheckBox, @JvmField val mode: Int) :
	ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (mode) {
			0 -> ControlCheckBox.onTitleWidthUpdate(checkBox, animation)
			1 -> ControlCheckBox.onTitleAlphaUpdate(checkBox, animation)
			2 -> ControlCheckBox.bindingOf(checkBox).ccbVgTxtContainer.alpha =
				animation.animatedValue as Float
			else -> {
				// Any mode other than 0, 1 or 2 uses the animated Float as a pixel width,
				// truncated toward zero: 120.7 becomes 120.
				ControlCheckBox.bindingOf(checkBox).ccbVgTxtContainer.updateLayoutParams {
					width = (animation.animatedValue as Float).toInt()
				}
			}
		}
	}

}
