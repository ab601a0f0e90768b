/*
 * Wraps a control view and shows a title that slides out beside it whenever the inner checkable
 * container changes state. Children passed to addView(child, params) go into ccbCheckboxContainer,
 * except the container itself. A state change is forwarded to onCheckedChangeListener and sets the
 * title from checkedText or uncheckedText. It then plays the show animation and posts
 * hideTitleRunnable, which collapses the title after titleAutoHideDurationMillis. animateTitle
 * handles both directions with one shared titleAnimator: showing widens the title and then fades
 * it in, and hiding reverses that order.
 */
package com.zenrelin.treatment.playback.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import checkable.OnCheckedChangeListener
import com.zenrelin.R
import com.zenrelin.treatment.databinding.ViewControlCheckBoxBinding
import com.zenrelin.ui.view.RoundedFrameLayout
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.absoluteValue

class ControlCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RoundedFrameLayout(context, attrs) {
    /**
     * Only stored here; the title shows it at the next state change.
     */
    var uncheckedText: String? = null
        set(value) {
            if (value == field) return
            field = value
        }
    var checkedText: String? = null
        set(value) {
            if (value == field) return
            field = value
        }
    var onCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * Posted after each state change and removed before the next one, so only the countdown from
     * the latest change hides the title.
     */
    internal val hideTitleRunnable = Runnable {
        animateTitle(visible = false, animate = true)
    }
    internal val viewBinding: ViewControlCheckBoxBinding by lazy { ViewControlCheckBoxBinding.bind(this) }
    internal val titleAnimator = ValueAnimator.ofFloat(0f, 1f)
    var fadeDuration: Long = 200
    var changeBoundsDuration: Long = 200
    private var isInitialState = true
    var titleAutoHideDurationMillis = TimeUnit.SECONDS.toMillis(3)

    var view: View? = null
        private set

    init {
        // Inflation attaches the layout's views through the addView override below. Only a view
        // with id ccbCheckableContainer is attached directly, and the lazy viewBinding is bound
        // only after that.
        View.inflate(context, R.layout.view_control_check_box, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ControlCheckBox)
        if (array.hasValue(R.styleable.ControlCheckBox_uncheckedText)) {
            uncheckedText = array.getString(R.styleable.ControlCheckBox_uncheckedText)
        }
        if (array.hasValue(R.styleable.ControlCheckBox_checkedText)) {
            checkedText = array.getString(R.styleable.ControlCheckBox_checkedText)
        }
        array.recycle()
        viewBinding.ccbCheckableContainer.onCheckedChangeListener = OnCheckedChangeListener { container, checked ->
            onCheckedChangeListener?.onCheckedChanged(container, checked)
            // Removing the pending hide first restarts the countdown, so a quick second change
            // keeps the title up for the full duration again.
            removeCallbacks(hideTitleRunnable)
            val ccbTxtTitle = viewBinding.ccbTxtTitle
            val title = (if (checked) checkedText else uncheckedText)
            ccbTxtTitle.text = title
            // A null or empty title hides the text view, but the container's show animation still
            // runs.
            ccbTxtTitle.isVisible = title?.isNotEmpty() == true
            viewBinding.ccbTxtTitle.isEnabled = checked
            animateTitle(visible = true, animate = true)
            postDelayed(hideTitleRunnable, titleAutoHideDurationMillis)
        }
        // The title starts collapsed at width 0 and alpha 0, with no animation.
        animateTitle(visible = false, animate = false)
        viewBinding.ccbTxtTitle.isEnabled = viewBinding.ccbCheckableContainer.isChecked
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        // Any other child is made non-clickable so that it doesn't consume taps. It is also kept
        // in view, where the last child added wins.
        if (child?.id == R.id.ccbCheckableContainer) {
            super.addView(child, params)
        } else {
            viewBinding.ccbCheckboxContainer.addView(child, params)
            child?.isClickable = false
            view = child
        }
    }

    fun resolveText(resId: Int?): String? {
        if (resId == null) return null
        // A null id, or one that getString rejects, yields null instead of an exception.
        return runCatching { context.getString(resId) }.getOrNull()
    }

    fun animateTitle(visible: Boolean, animate: Boolean) {
        val startAlpha = viewBinding.ccbVgTxtContainer.alpha
        val targetAlpha = if (visible) 1f else 0f
        val startWidth = viewBinding.ccbVgTxtContainer.width
        // measure(0, 0) passes UNSPECIFIED specs, giving the width the title takes with no limit;
        // that is the full width when shown.
        viewBinding.ccbVgTxtContainer.measure(0, 0)
        val fullWidth = viewBinding.ccbVgTxtContainer.measuredWidth
        val targetWidth = if (visible) fullWidth else 0
        // Durations scale with the distance left: with fullWidth 120 and a current width of 30,
        // showing takes 90 / 120 * 200 = 150 ms, and fading from alpha 0.25 to 1 takes 0.75 * 200
        // = 150 ms. When both widths are 0 the ratio is NaN and toLong gives 0.
        val gapWidth = (targetWidth - startWidth).absoluteValue
        titleAnimator.run {
            // Listeners are removed before cancel because cancel also reports the end of the run,
            // which would otherwise start the old second phase.
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
            if (animate) {
                if (visible) {
                    setFloatValues(startWidth.toFloat(), targetWidth.toFloat())
                    duration = (gapWidth / maxOf(fullWidth, startWidth).toFloat() * changeBoundsDuration).toLong()
                    addUpdateListener { animation ->
                        val ccbVgTxtContainer = viewBinding.ccbVgTxtContainer
                        val layoutParams = ccbVgTxtContainer.layoutParams
                        layoutParams.width = (animation.animatedValue as Float).toInt()
                        ccbVgTxtContainer.layoutParams = layoutParams
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // The second phase clears the listeners before reusing titleAnimator, so
                        // this callback won't fire again when the fade ends. It uses startAlpha as
                        // it was when animateTitle was called.
                        override fun onAnimationEnd(animation: Animator) {
                            // 宽度展开后再淡入标题
                            titleAnimator.removeAllListeners()
                            titleAnimator.removeAllUpdateListeners()
                            titleAnimator.setFloatValues(startAlpha, targetAlpha)
                            titleAnimator.duration = (abs(targetAlpha - startAlpha) * fadeDuration).toLong()
                            titleAnimator.addUpdateListener {
                                viewBinding.ccbVgTxtContainer.alpha = it.animatedValue as Float
                            }
                            titleAnimator.start()
                        }
                    })
                } else {
                    setFloatValues(startAlpha, targetAlpha)
                    duration = (abs(targetAlpha - startAlpha) * fadeDuration).toLong()
                    addUpdateListener { animation ->
                        val ccbVgTxtContainer = viewBinding.ccbVgTxtContainer
                        ccbVgTxtContainer.alpha = animation.animatedValue as Float
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // The second phase narrows the title from the width captured at the call
                        // down to 0.
                        override fun onAnimationEnd(animation: Animator) {
                            // 标题淡出后再收起宽度
                            titleAnimator.removeAllListeners()
                            titleAnimator.removeAllUpdateListeners()
                            titleAnimator.setFloatValues(startWidth.toFloat(), targetWidth.toFloat())
                            titleAnimator.duration = (gapWidth / maxOf(fullWidth, startWidth).toFloat() * changeBoundsDuration).toLong()
                            titleAnimator.addUpdateListener {
                                val ccbVgTxtContainer = viewBinding.ccbVgTxtContainer
                                val layoutParams = ccbVgTxtContainer.layoutParams
                                layoutParams.width = (it.animatedValue as Float).toInt()
                                ccbVgTxtContainer.layoutParams = layoutParams
                            }
                            titleAnimator.start()
                        }
                    })
                }
                start()
            } else {
                // Without animation, both alpha and width jump straight to their targets;
                // assigning layoutParams again is what applies the new width.
                viewBinding.ccbVgTxtContainer.alpha = targetAlpha
                val ccbVgTxtContainer = viewBinding.ccbVgTxtContainer
                val layoutParams = ccbVgTxtContainer.layoutParams
                layoutParams.width = targetWidth
                ccbVgTxtContainer.layoutParams = layoutParams
            }
        }
    }

    fun setChecked(checked: Boolean) {
        viewBinding.ccbCheckableContainer.isChecked = checked
        // On the first call only, the pending hide is dropped and the title collapses at once,
        // undoing any title the state change just showed.
        if (isInitialState) {
            isInitialState = false
            removeCallbacks(hideTitleRunnable)
            animateTitle(visible = false, animate = false)
        }
    }

    fun setCheckedText(text: Int?) {
        checkedText = resolveText(text)
    }

    fun setUncheckedText(text: Int?) {
        uncheckedText = resolveText(text)
    }

    companion object {
        // The title's width and alpha steps of an animator run outside animateTitle.
        fun bindingOf(box: ControlCheckBox) = box.viewBinding

        fun onTitleWidthUpdate(box: ControlCheckBox, animation: ValueAnimator) {
            val layoutParams = box.viewBinding.ccbVgTxtContainer.layoutParams
            layoutParams.width = (animation.animatedValue as Float).toInt()
            box.viewBinding.ccbVgTxtContainer.layoutParams = layoutParams
        }

        fun onTitleAlphaUpdate(box: ControlCheckBox, animation: ValueAnimator) {
            box.viewBinding.ccbVgTxtContainer.alpha = animation.animatedValue as Float
        }
    }
}
