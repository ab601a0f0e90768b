/*
 * Two stacked price lines, a current price and a struck-through one, inflated from a layout;
 * setPrices fills both and hides any line whose text is null or empty, and init feeds it from XML
 * attributes.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.zenrelin.R
import com.zenrelin.ui.databinding.ViewPriceBinding

class PriceView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val viewBinding by lazy {
        ViewPriceBinding.bind(this)
    }

    init {
        inflate(context, R.layout.view_price, this)

        orientation = VERTICAL

        // A missing attribute yields null, which hides that line.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PriceView)
        setPrices(
            attributes.getString(R.styleable.PriceView_priceText),
            attributes.getString(R.styleable.PriceView_priceStrikeThroughText),
        )
        attributes.recycle()

        with(viewBinding.txtPriceStrikeThrough) {
            // Adds the strike-through flag while keeping the existing paint flags; setPrices never
            // touches paint flags, so setting it once here lasts.
            paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * For example, setPrices("9.99", null) shows only the current price line.
     */
    fun setPrices(priceText: String?, strikeThroughPriceText: String?) {
        with(viewBinding.txtPrice) {
            text = priceText
            visibility = if (priceText.isNullOrEmpty()) GONE else VISIBLE
        }
        with(viewBinding.txtPriceStrikeThrough) {
            text = strikeThroughPriceText
            visibility = if (strikeThroughPriceText.isNullOrEmpty()) GONE else VISIBLE
        }
    }
}
