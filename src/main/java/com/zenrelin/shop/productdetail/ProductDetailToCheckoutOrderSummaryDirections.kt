/*
 * Describes one navigation action that carries six order-summary values; a navigation controller
 * takes actionId as the action to run and the Bundle from arguments as its inputs.
 */
package com.zenrelin.shop.productdetail

import android.os.Bundle

import androidx.navigation.NavDirections

import com.zenrelin.R

data class ProductDetailToCheckoutOrderSummaryDirections(val orderId: Long, val nameFormatted: String, val totalPriceFormatted: String, val shippingAddressFormatted: String, val paymentMethodDrawableResId: Int, val paymentMethodLast4Formatted: String) : NavDirections {

    /**
     * A fresh Bundle is built on every read, and each key repeats its property name, so the
     * receiving screen must read exactly these keys.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("orderId", orderId)
            putString("nameFormatted", nameFormatted)
            putString("totalPriceFormatted", totalPriceFormatted)
            putString("shippingAddressFormatted", shippingAddressFormatted)
            putInt("paymentMethodDrawableResId", paymentMethodDrawableResId)
            putString("paymentMethodLast4Formatted", paymentMethodLast4Formatted)
        }

    override val actionId: Int
        get() = R.id.action_productDetailFragment_to_checkoutOrderSummaryFragment

    /**
     * Replaces the data-class default so the text names the action rather than this class,
     * followed by every argument.
     */
    override fun toString(): String =
        "ActionProductDetailFragmentToCheckoutOrderSummaryFragment(orderId=$orderId, nameFormatted=$nameFormatted, totalPriceFormatted=$totalPriceFormatted, shippingAddressFormatted=$shippingAddressFormatted, paymentMethodDrawableResId=$paymentMethodDrawableResId, paymentMethodLast4Formatted=$paymentMethodLast4Formatted)"
}
