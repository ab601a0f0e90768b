/*
 * Vertical form row inflated from layout_validation, with a content group, a divider, and title
 * and error texts, styled from ValidationLayout_Ziip attributes. The content group and divider go
 * straight to LinearLayout. The first other XML child is moved into the content group, stored in
 * view and labelled by the title. The error text shows only when non-empty. updateErrorIcon puts
 * the icon at the title's end when errorIconVisible is set, or when matching is on and the error
 * is non-blank.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.CheckResult
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import com.zenrelin.R
import com.zenrelin.ui.databinding.LayoutValidationBinding

@Suppress("MemberVisibilityCanBePrivate")
class ValidationLayout(

    context: Context,
    attrs: AttributeSet?

) : LinearLayout(context, attrs) {

    /**
     * This property will only be initialized after [addView] is called. If accessed before that,
     * an exception will be thrown.
     */
    lateinit var view: View

    var errorIconVisible: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateErrorIcon()
        }

    /**
     * When true, the icon also follows whether error has non-blank text, and every error change
     * refreshes it.
     */
    var matchErrorIconWithErrorTextEnabled: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateErrorIcon()
        }

    /**
     * Lazy so binding happens only after init has inflated the layout; binding earlier would not
     * find the child views.
     */
    private val viewBinding by lazy { LayoutValidationBinding.bind(this) }

    @DrawableRes
    private var errorIconResId: Int = R.drawable.ic_error

    @get:CheckResult
    var error: CharSequence?
        get() = viewBinding.txtVlError.text
        set(value) {
            viewBinding.txtVlError.apply {
                text = value
                // Visibility uses isNullOrEmpty but the icon uses isNullOrBlank, so an error of
                // only spaces shows its text without the icon.
                isVisible = !value.isNullOrEmpty()
            }
            if (matchErrorIconWithErrorTextEnabled) updateErrorIcon()
        }

    var dividerVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            viewBinding.dividerVl.visibility = if (field) View.VISIBLE else View.GONE
        }

    @get:CheckResult
    var title: CharSequence?
        get() = viewBinding.txtVlTitle.text
        set(value) {
            viewBinding.txtVlTitle.text = value
        }

    init {
        inflate(context, R.layout.layout_validation, this)
        orientation = VERTICAL

        context.obtainStyledAttributes(attrs, R.styleable.ValidationLayout_Ziip).apply {
            viewBinding.apply {
                if (hasValue(R.styleable.ValidationLayout_Ziip_vlTitle))
                    title = getString(R.styleable.ValidationLayout_Ziip_vlTitle)
                if (hasValue(R.styleable.ValidationLayout_Ziip_vlError))
                    error = getString(R.styleable.ValidationLayout_Ziip_vlError)
                // The icon id is read before the two flags because their setters call
                // updateErrorIcon, which uses it. Error is set before matching switches on, so the
                // match setter sees the final text.
                errorIconResId =
                    getResourceId(R.styleable.ValidationLayout_Ziip_vlErrorIcon, errorIconResId)
                matchErrorIconWithErrorTextEnabled = getBoolean(
                    R.styleable.ValidationLayout_Ziip_vlMatchErrorIconWithErrorText, matchErrorIconWithErrorTextEnabled
                )
                errorIconVisible =
                    getBoolean(R.styleable.ValidationLayout_Ziip_vlErrorIconVisible, errorIconVisible)
                dividerVisible =
                    getBoolean(R.styleable.ValidationLayout_Ziip_vlDividerVisible, dividerVisible)

                // A title minimum height equal to the icon keeps the row from growing when the
                // icon appears; drawables reporting zero or less are skipped.
                ResourcesCompat.getDrawable(resources, errorIconResId, null)
                    ?.takeIf { it.intrinsicHeight > 0 }
                    ?.let { txtVlTitle.minHeight = it.intrinsicHeight }

                // Padding applies from broad to narrow, each step overriding the last:
                // vlContentPadding 8 with vlContentPaddingStart 16 gives start 16 and the other
                // sides 8.
                if (hasValue(R.styleable.ValidationLayout_Ziip_vlContentPadding))
                    setContentPadding(getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlContentPadding, 0))
                if (hasValue(R.styleable.ValidationLayout_Ziip_vlContentPaddingHorizontal))
                    setContentPaddingHorizontal(getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlContentPaddingHorizontal, 0))
                if (hasValue(R.styleable.ValidationLayout_Ziip_vlContentPaddingVertical))
                    setContentPaddingVertical(getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlContentPaddingVertical, 0))

                // -1 marks an absent attribute, so that side keeps what the steps above set; a
                // real dimension of exactly -1 px counts as absent too.
                setContentPaddingRelative(
                    start = getDimensionPixelOffset(
                        R.styleable.ValidationLayout_Ziip_vlContentPaddingStart,
                        -1
                    ).takeIf { it != -1 } ?: vgVlContent.paddingStart,
                    top = getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlContentPaddingTop, -1)
                        .takeIf { it != -1 } ?: vgVlContent.paddingTop,
                    end = getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlContentPaddingEnd, -1)
                        .takeIf { it != -1 } ?: vgVlContent.paddingEnd,
                    bottom = getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlContentPaddingBottom, -1)
                        .takeIf { it != -1 } ?: vgVlContent.paddingBottom
                )

                // Title and error padding follow the same order, horizontal then start and end;
                // top and bottom are not changed.
                if (hasValue(R.styleable.ValidationLayout_Ziip_vlTitlePaddingHorizontal))
                    setTitlePaddingHorizontal(getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlTitlePaddingHorizontal, 0))
                txtVlTitle.setPaddingRelative(
                    getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlTitlePaddingStart, -1)
                        .takeIf { it != -1 } ?: txtVlTitle.paddingStart,
                    txtVlTitle.paddingTop,
                    getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlTitlePaddingEnd, -1)
                        .takeIf { it != -1 } ?: txtVlTitle.paddingEnd,
                    txtVlTitle.paddingBottom
                )

                if (hasValue(R.styleable.ValidationLayout_Ziip_vlErrorPaddingHorizontal))
                    setErrorPaddingHorizontal(getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlErrorPaddingHorizontal, 0))
                txtVlError.setPaddingRelative(
                    getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlErrorPaddingStart, -1)
                        .takeIf { it != -1 } ?: txtVlError.paddingStart,
                    txtVlError.paddingTop,
                    getDimensionPixelOffset(R.styleable.ValidationLayout_Ziip_vlErrorPaddingEnd, -1)
                        .takeIf { it != -1 } ?: txtVlError.paddingEnd,
                    txtVlError.paddingBottom
                )
            }
            recycle()
        }
    }

    private fun updateErrorIcon() {
        // Example: errorIconVisible false, matching on, error "Required" shows the icon; setting
        // error to null removes it. Passing 0 clears any start, top or bottom drawable.
        val hasError = matchErrorIconWithErrorTextEnabled && !error.isNullOrBlank()
        viewBinding.txtVlTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
            /* start = */ 0, /* top = */ 0,
            /* end = */ if (hasError || errorIconVisible) errorIconResId else 0,
            /* bottom = */ 0
        )
    }

    /**
     * Inflated XML children arrive through this overload. The first one that is neither content
     * group nor divider goes before the content group's last child; with two children there it
     * lands at index 1. Later such children are not added.
     */
    override fun addView(child: View, params: ViewGroup.LayoutParams?) {
        when {
            child.id == R.id.vgVlContent || child.id == R.id.dividerVl -> super.addView(
                child,
                params
            )
            !this::view.isInitialized -> {
                viewBinding.vgVlContent.addView(child, viewBinding.vgVlContent.childCount - 1, params)
                view = child
                // labelFor needs a real id, so a child without one leaves the title unlinked.
                if (child.id != NO_ID) viewBinding.txtVlTitle.labelFor = child.id
            }
        }
    }

    fun setContentPadding(padding: Int) = viewBinding.vgVlContent.setPaddingRelative(padding, padding, padding, padding)

    fun setContentPaddingHorizontal(padding: Int) = viewBinding.setContentPaddingRelative(start = padding, end = padding)

    fun setContentPaddingVertical(padding: Int) = viewBinding.setContentPaddingRelative(top = padding, bottom = padding)

    fun setTitlePaddingHorizontal(padding: Int) = viewBinding.txtVlTitle.updatePaddingRelative(start = padding, end = padding)

    fun setErrorPaddingHorizontal(padding: Int) = viewBinding.txtVlError.updatePaddingRelative(start = padding, end = padding)

    private companion object {

        // Defaults are read from the current padding at each call, so callers change only the
        // sides they name.
        private inline fun LayoutValidationBinding.setContentPaddingRelative(
            start: Int = vgVlContent.paddingStart,
            top: Int = vgVlContent.paddingTop,
            end: Int = vgVlContent.paddingEnd,
            bottom: Int = vgVlContent.paddingBottom,
        ) {
            vgVlContent.setPaddingRelative(start, top, end, bottom)
        }

    }

}
