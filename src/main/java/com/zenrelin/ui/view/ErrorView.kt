/*
 * Vertical, centred LinearLayout holding an error title and one button, inflated from a layout and
 * filled from ErrorView XML attributes; properties and resource-id overloads all write straight to
 * the bound child views.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.zenrelin.R
import com.zenrelin.ui.databinding.ViewErrorBinding

class ErrorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Lazy, so binding happens on first use, after inflate in init has added the child views.
     */
    private val viewBinding by lazy {
        ViewErrorBinding.bind(this)
    }
    var titleText: CharSequence
        get() = viewBinding.txtErrorTitle.text
        set(value) {
            viewBinding.txtErrorTitle.text = value
        }
    var buttonText: CharSequence
        get() = viewBinding.btnError.text
        set(value) {
            viewBinding.btnError.text = value
        }
    var onButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Assigning null removes the button's click handler.
            viewBinding.btnError.setOnClickListener(value)
        }

    init {
        inflate(context, R.layout.view_error, this)

        gravity = Gravity.CENTER
        orientation = VERTICAL

        val padding = resources.getDimensionPixelOffset(R.dimen.default_margin_1_5x)
        setPadding(padding, padding, padding, padding)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ErrorView)
        // Each text is replaced only when its attribute is present; otherwise the layout's own
        // text stays.
        if (attributes.hasValue(R.styleable.ErrorView_evTitle)) {
            viewBinding.txtErrorTitle.text = attributes.getString(R.styleable.ErrorView_evTitle)
        }
        if (attributes.hasValue(R.styleable.ErrorView_evButtonText)) {
            viewBinding.btnError.text = attributes.getString(R.styleable.ErrorView_evButtonText)
        }
        attributes.recycle()
    }

    fun setTitleText(@StringRes resId: Int) {
        viewBinding.txtErrorTitle.setText(resId)
    }

    fun setButtonText(@StringRes resId: Int) {
        viewBinding.btnError.setText(resId)
    }

    fun setOnButtonClickListener(function: (View) -> Unit) {
        // Wraps a Kotlin lambda so it goes through the same property setter.
        onButtonClickListener = View.OnClickListener(function)
    }
}
