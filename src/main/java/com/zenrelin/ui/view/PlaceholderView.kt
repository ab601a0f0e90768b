/*
 * Centred vertical placeholder with an optional image, title, description and button, each hidden
 * with GONE when it has nothing to show, so the column collapses around what is set. Property
 * setters write to the bound child and set its visibility in the same step. The resource-id
 * overloads set the child first, then read it back through the property getter to decide
 * visibility. Init routes each XML attribute that is present through the same setters; parts
 * without an attribute keep the visibility the layout gives them.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.zenrelin.R
import com.zenrelin.ui.databinding.ViewPlaceholderBinding

class PlaceholderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val viewBinding by lazy {
        ViewPlaceholderBinding.bind(this)
    }
    var imageDrawable: Drawable?
        get() = viewBinding.ivPlaceholderView.drawable
        set(value) {
            viewBinding.ivPlaceholderView.setImageDrawable(value)
            // A null drawable hides the image view; tint changes never affect visibility.
            viewBinding.ivPlaceholderView.visibility = if (value != null) VISIBLE else GONE
        }
    var imageTintList: ColorStateList?
        get() = viewBinding.ivPlaceholderView.imageTintList
        set(value) {
            viewBinding.ivPlaceholderView.imageTintList = value
        }
    var titleText: CharSequence?
        get() = viewBinding.txtPlaceholderViewTitle.text
        set(value) {
            viewBinding.txtPlaceholderViewTitle.text = value
            // Null and empty text both hide the title; for example, titleText = "" leaves it GONE.
            viewBinding.txtPlaceholderViewTitle.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }
    var descriptionText: CharSequence?
        get() = viewBinding.txtPlaceholderViewDescription.text
        set(value) {
            viewBinding.txtPlaceholderViewDescription.text = value
            viewBinding.txtPlaceholderViewDescription.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }
    var buttonText: CharSequence?
        get() = viewBinding.btnPlaceholderView.text
        set(value) {
            viewBinding.btnPlaceholderView.text = value
            viewBinding.btnPlaceholderView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }
    var onButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            // Assigning null removes the click handler, but the button stays visible while it has
            // text.
            viewBinding.btnPlaceholderView.setOnClickListener(value)
        }

    init {
        inflate(context, R.layout.view_placeholder, this)

        gravity = Gravity.CENTER
        orientation = VERTICAL

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PlaceholderView)
        if (attributes.hasValue(R.styleable.PlaceholderView_pvImage)) {
            imageDrawable = attributes.getDrawable(R.styleable.PlaceholderView_pvImage)
        }
        if (attributes.hasValue(R.styleable.PlaceholderView_pvImageTint)) {
            imageTintList = attributes.getColorStateList(R.styleable.PlaceholderView_pvImageTint)
        }
        if (attributes.hasValue(R.styleable.PlaceholderView_pvTitle)) {
            titleText = attributes.getString(R.styleable.PlaceholderView_pvTitle)
        }
        if (attributes.hasValue(R.styleable.PlaceholderView_pvDescription)) {
            descriptionText = attributes.getString(R.styleable.PlaceholderView_pvDescription)
        }
        if (attributes.hasValue(R.styleable.PlaceholderView_pvButtonText)) {
            buttonText = attributes.getString(R.styleable.PlaceholderView_pvButtonText)
        }
        attributes.recycle()
    }

    fun setImageDrawable(@DrawableRes resId: Int) {
        viewBinding.ivPlaceholderView.setImageResource(resId)
        // Visibility is decided from the drawable the view actually holds after loading the
        // resource.
        viewBinding.ivPlaceholderView.visibility = if (imageDrawable != null) VISIBLE else GONE
    }

    fun setTitleText(@StringRes resId: Int) {
        viewBinding.txtPlaceholderViewTitle.setText(resId)
        // Reading the text back means an empty string resource hides the title, just as empty text
        // does.
        viewBinding.txtPlaceholderViewTitle.visibility = if (titleText.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setDescriptionText(@StringRes resId: Int) {
        viewBinding.txtPlaceholderViewDescription.setText(resId)
        viewBinding.txtPlaceholderViewDescription.visibility = if (descriptionText.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setButtonText(@StringRes resId: Int) {
        viewBinding.btnPlaceholderView.setText(resId)
        viewBinding.btnPlaceholderView.visibility = if (buttonText.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setImageTintColor(@ColorInt buttonTintColor: Int) {
        // Uses one colour for every state of the tint list.
        imageTintList = ColorStateList.valueOf(buttonTintColor)
    }

    /**
     * From API 23 the colour is resolved against the view's theme; older versions use the
     * themeless overload, which is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    fun setImageTintColorRes(@ColorRes colorResId: Int) {
        val resources = resources
        imageTintList = ColorStateList.valueOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                resources.getColor(colorResId, context.theme)
            } else {
                resources.getColor(colorResId)
            },
        )
    }

    fun setOnButtonClickListener(function: (View) -> Unit) {
        // Wraps a Kotlin lambda so it goes through the onButtonClickListener setter.
        onButtonClickListener = View.OnClickListener(function)
    }
}
