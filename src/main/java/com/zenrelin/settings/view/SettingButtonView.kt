/*
 * Inflates a menu-item row into this frame and applies any title, image, divider and chevron
 * attributes given in XML; the setters change the same child views later.
 */
package com.zenrelin.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenrelin.R
import com.zenrelin.settings.SettingsAttributes
import com.zenrelin.settings.databinding.ViewSettingButtonBinding

/**
 * Setting button
 *
 * A button displayed as menu items.
 */
class SettingButtonView constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Lazy so binding waits until first use, after init has inflated the layout; binding earlier
     * would find no child views.
     */
    private val viewBinding: ViewSettingButtonBinding by lazy {
        ViewSettingButtonBinding.bind(this)
    }

    init {
        View.inflate(context, R.layout.view_setting_button, this)

        // Indexes below are positions in SettingsAttributes.attrIds.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            SettingsAttributes.attrIds
        )

        // Only attributes set in XML are applied; unset ones keep the layout's defaults.
        with(typedArray) {
            // title
            if (hasValue(0)) {
                setTitle(getString(0))
            }
            // image
            if (hasValue(1)) {
                setImageResource(getResourceId(1, 0))
            }
            // divider visibility
            if (hasValue(3)) {
                setDividerVisible(getBoolean(3, true))
            }
            // chevron visibility
            if (hasValue(2)) {
                setChevronVisible(getBoolean(2, true))
            }

            // Returns the array to the framework; it must not be read afterwards.
            recycle()
        }
    }

    fun getTitle() = viewBinding.txtSbTitle.text

    fun setTitle(text: CharSequence?) {
        viewBinding.txtSbTitle.text = text
    }

    fun setChevronVisible(visible: Boolean) {
        viewBinding.ivSbChevron.isVisible = visible
    }

    fun setDividerVisible(visible: Boolean) {
        viewBinding.dividerSb.isVisible = visible
    }

    fun setImageResource(resId: Int) {
        viewBinding.ivSbImage.setImageResource(resId)
    }
}
