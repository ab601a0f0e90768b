/*
 * Translucent overlay that starts GONE at alpha 0 and swallows input while visible. show() and
 * hide() only animate alpha through the view's ViewPropertyAnimator, using a duration from
 * resources, and attach one of two lazily built VisibilityAnimatorListener instances; they never
 * set visibility themselves. setLoading picks one of them from a boolean.
 */
package com.zenrelin.ui.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zenrelin.R

class ZiipProgressLayout(

    context: Context,
    attrs: AttributeSet?

) : ConstraintLayout(context, attrs) {

    private val animationDurationMillis: Long by lazy {
        resources.getInteger(R.integer.progress_alpha_animation_duration_millis).toLong()
    }

    // The second argument selects the listener's behaviour: 0 after hiding, 1 after showing.
    private val hideAnimatorListener: Animator.AnimatorListener by lazy { VisibilityAnimatorListener(this, 0) }

    private val showAnimatorListener: Animator.AnimatorListener by lazy { VisibilityAnimatorListener(this, 1) }

    init {
        alpha = 0F
        // Clickable and focusable so taps and focus stop at the overlay.
        isClickable = true
        isFocusable = true
        visibility = View.GONE
        setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_backdrop_40))
        inflate(context, R.layout.ziip_progress_layout, this)
    }

    fun hide() {
        // hide() does nothing unless the overlay is VISIBLE. show() does nothing when it already
        // is VISIBLE at full alpha.
        if (visibility != View.VISIBLE) return
        // animate() returns the view's single animator, so a hide started mid-show takes over the
        // alpha animation and swaps the listener.
        animate()
            .alpha(0F)
            .setDuration(animationDurationMillis)
            .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
            .setListener(hideAnimatorListener)
            .start()
    }

    fun setLoading(isLoading: Boolean) = if (isLoading) show() else hide()

    fun show() {
        // A fade that stopped partway, such as VISIBLE at alpha 0.4, is animated on to 1.
        if (visibility == View.VISIBLE && alpha == 1F) return
        animate()
            .alpha(1F)
            .setDuration(animationDurationMillis)
            .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
            .setListener(showAnimatorListener)
            .start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = isVisible || super.onTouchEvent(event)

    /**
     * Clicks and long clicks do nothing while the overlay is visible.
     */
    override fun performClick(): Boolean = !isVisible && super.performClick()

    override fun performLongClick(): Boolean = !isVisible && super.performLongClick()

    private companion object {

        private val ACCELERATE_DECELERATE_INTERPOLATOR = AccelerateDecelerateInterpolator()

    }

}
