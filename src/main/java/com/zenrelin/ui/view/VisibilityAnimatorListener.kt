package com.zenrelin.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Mode 0 hides [layout] when the animation ends; mode 1 shows it when the animation starts. */
class VisibilityAnimatorListener(private val layout: ZiipProgressLayout, private val mode: Int) :
    AnimatorListenerAdapter() {
    /**
     * Any mode other than 0 leaves visibility unchanged at the end; any mode other than 1 leaves
     * it unchanged at the start.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (mode == 0) {
            layout.visibility = View.GONE
        } else {
            super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (mode == 1) {
            layout.visibility = View.VISIBLE
        } else {
            super.onAnimationStart(animation)
        }
    }
}
