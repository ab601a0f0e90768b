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

        // Indices follow the entry order of R.styleable.PriceView; a missing attribute yields
        // null, which hides that line.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PriceView)
        setPrices(
            attributes.getString(0),
            attributes.getString(1),
        )
        attributes.recycle()

        with(viewBinding.txtPriceStrikeThrough) {
            // OR keeps the existing paint flags and adds only the strike-through.
            paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Null or empty text hides the matching line, so either price can be shown alone.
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
