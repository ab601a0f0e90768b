/*
 * An image view with a checked flag that shows up in its drawable state and is reported to an
 * optional listener; setting a listener makes clicks toggle it. Three extra properties write
 * alpha, tint and color through to the background, each starting from the background present at
 * construction.
 */
package com.zenrelin.ui.view.cb

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.zenrelin.R
import kotlin.math.roundToInt
import checkable.OnCheckedChangeListener

open class CheckableImageView(context: Context, attrs: AttributeSet)
    : AppCompatImageView(context, attrs), Checkable,
    View.OnClickListener {
    private var checked = false

    final override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Redraws so drawables follow the new checked state.
        invalidate()
    }

    final override fun isChecked() = checked

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshDrawableState()
        jumpDrawablesToCurrentState()
    }

    final override fun onClick(v: View?) = toggle()

    init {
        // No listener is set during construction, so an initial checked attribute only updates the
        // state and notifies no one.
        context.obtainStyledAttributes(attrs, R.styleable.CheckableImageView).run {
            if (hasValue(R.styleable.CheckableImageView_checked))
                setChecked(getBoolean(R.styleable.CheckableImageView_checked, checked))
            recycle()
        }
    }

    final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one slot for state_checked, added only while checked.
        return super.onCreateDrawableState(extraSpace + 1).apply {
            if (checked) mergeDrawableStates(this, CHECKED_STATE_SET)
        }
    }

    var onCheckedChangeListener: OnCheckedChangeListener? = null
        set(value) {
            if (field == value) return
            field = value
            // Registers itself only when no click listener is present yet.
            if (!hasOnClickListeners() && value != null) super.setOnClickListener(this)
        }

    /**
     * Starts at the background's alpha, or 255 with no background; a set value is rounded, e.g.
     * 127.6 becomes 128.
     */
    var myBackgroundAlpha: Float = background?.alpha?.toFloat() ?: 255f
        set(value) {
            field = value
            background?.setAlpha(field.roundToInt())
        }

    /**
     * Starts at the tint list's default color, or 0; each set replaces the tint with a
     * single-color list.
     */
    var myTint: Int = backgroundTintList?.defaultColor ?: 0
        set(value) {
            field = value
            backgroundTintList = ColorStateList.valueOf(value)
        }

    /**
     * Only a ColorDrawable background receives the color; with any other background the value is
     * just stored.
     */
    var myBackgroundColor: Int = (background as? ColorDrawable)?.color ?: 0
        set(value) {
            field = value
            (background as? ColorDrawable)?.color = value
        }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) run {
            this.checked = checked
            // The listener is called only when the value actually changes.
            onCheckedChangeListener?.run { onCheckedChanged(this@CheckableImageView, checked) }
        }
        refreshDrawableState()
    }

    final override fun toggle() {
        setChecked(!checked)
    }

    /**
     * Wraps the lambda in an OnCheckedChangeListener so the property setter's click registration
     * also applies.
     */
    fun setOnCheckedChangeListener(listener: (View, Boolean) -> Unit) {
        onCheckedChangeListener = object : OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean) {
                listener(view, isChecked)
            }
        }
    }

    private companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
