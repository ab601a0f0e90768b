/*
 * Shows an order's total, shipping address and card details in a padded, vertical, centred box
 * built from the inflated view_order_summary layout. Callers pass already formatted text through
 * the three properties and a drawable id through setPaymentMethodDrawableResId, and each one
 * writes straight into a bound child view.
 */
package com.zenrelin.checkout.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import com.zenrelin.R
import com.zenrelin.checkout.common.databinding.ViewOrderSummaryBinding

@Suppress("unused")
class OrderSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    /**
     * Binding waits until first use, which comes after init has inflated the layout into this
     * view; binding any earlier would not find the children.
     */
    private val bindingLazy = lazy { ViewOrderSummaryBinding.bind(this) }
    private val viewBinding: ViewOrderSummaryBinding get() = bindingLazy.value

    init {
        View.inflate(context, R.layout.view_order_summary, this)

        // One default_margin offset pads all four sides equally.
        resources.getDimensionPixelOffset(R.dimen.default_margin).let { size -> setPadding(size, size, size, size) }

        orientation = VERTICAL
        setBackgroundResource(R.drawable.background_stroke_1_corner_3)
        gravity = Gravity.CENTER
    }

    var totalPriceFormatted
        get() = viewBinding.txtOsvTotal.text
        set(value) {
            viewBinding.txtOsvTotal.text = value
        }

    var shippingAddressFormatted
        get() = viewBinding.txtOsvShipAddress.text
        set(value) {
            viewBinding.txtOsvShipAddress.text = value
        }

    var paymentMethodLast4Formatted
        get() = viewBinding.txtOsvCardInfo.text
        set(value) {
            viewBinding.txtOsvCardInfo.text = value
        }

    /**
     * The drawable goes to the card icon next to the card text.
     */
    fun setPaymentMethodDrawableResId(@DrawableRes value: Int) {
        viewBinding.imgOsvCardInfo.setImageResource(value)
    }
}
