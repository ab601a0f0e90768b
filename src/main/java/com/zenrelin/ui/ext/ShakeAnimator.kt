/*
 * Shakes a view horizontally while keeping a set of views whose shake has started. A view already
 * in the set is skipped. Otherwise any running animation is cancelled and a 600 ms translation
 * toward the shake offset starts, with the original translations passed to the listener.
 */
package com.zenrelin.ui.ext

import android.view.View
import android.view.animation.CycleInterpolator
import com.zenrelin.R
import com.zenrelin.checkout.common.view.SectionButtonView
import com.zenrelin.treatment.playback.view.TranslateAnimationListener

internal object ShakeAnimator {
    val runningShakes = mutableSetOf<View>()

    fun shake(view: SectionButtonView) {
        val shakeOffsetX = view.resources.getDimension(R.dimen.shake_offset_x)

        // Membership is checked by identity, so only this exact view instance blocks a repeat.
        if (runningShakes.any { it === view }) return
        view.animate().cancel()

        runningShakes.add(view)

        val currentTranslationX = view.translationX
        val currentTranslationY = view.translationY
        // CycleInterpolator(3f) runs three sine cycles, so the view swings past its start on both
        // sides three times and ends where it began; ViewPropertyAnimator starts on its own
        // without start().
        view.animate()
            .translationX(shakeOffsetX)
            .translationY(0f)
            .setInterpolator(CycleInterpolator(3f))
            .setListener(TranslateAnimationListener(view, currentTranslationX, currentTranslationY, 1))
            .setDuration(600)
    }
}
