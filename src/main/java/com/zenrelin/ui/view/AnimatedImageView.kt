/*
 * Abstract image view that sets a subclass-supplied drawable after inflation and plays a
 * subclass-supplied XML animation when attached or made visible, clearing it on detach or hide.
 * Each start loads a fresh Animation. prepareAnimation passes fill flags and this view as listener
 * down through every AnimationSet. The repeat flag decides whether a repeating animation survives
 * its first repeat.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView

abstract class AnimatedImageView(

    context: Context,
    attrs: AttributeSet?

) : AppCompatImageView(context, attrs), Animation.AnimationListener {

    var repeat: Boolean = false

    abstract val animResId: Int

    abstract val drawableResId: Int

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) {
        // With repeat false, a repeating animation is cancelled at its first repeat, so an
        // infinitely repeating resource plays a single cycle.
        if (!repeat) animation.cancel()
    }

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AnimationUtils.loadAnimation(context, animResId).apply {
            prepareAnimation(this, this@AnimatedImageView)
            startAnimation(this)
        }
    }

    override fun onDetachedFromWindow() {
        clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        setImageResource(drawableResId)
        super.onFinishInflate()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            AnimationUtils.loadAnimation(context, animResId).apply {
                prepareAnimation(this, this@AnimatedImageView)
                startAnimation(this)
            }
        } else {
            clearAnimation()
        }
    }

    private companion object {

        /**
         * The recursion matters because a set's child may carry the repeat count, and only
         * animations with this listener get the repeat check.
         */
        private fun prepareAnimation(animation: Animation, listener: AnimatedImageView) {
            animation.fillBefore = true
            animation.fillAfter = true
            animation.setAnimationListener(listener)
            if (animation is AnimationSet) {
                animation.animations.forEach {
                    prepareAnimation(it, listener)
                }
            }
        }

    }

}
