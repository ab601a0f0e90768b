/*
 * Navigation directions from the dashboard to the checkout order summary, carrying the order id
 * and already formatted display strings plus a drawable resource id. Each read of arguments builds
 * a new Bundle under fixed keys, and equals, hashCode and toString all cover the same six fields.
 */
package com.zenrelin.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrelin.R

/**
 * All six values are required and non-null; the strings are stored as given, with no formatting
 * applied here.
 */
class CheckoutOrderSummaryAction(
    val orderId: Long,
    val nameFormatted: String,
    val totalPriceFormatted: String,
    val shippingAddressFormatted: String,
    val paymentMethodDrawableResId: Int,
    val paymentMethodLast4Formatted: String
) : NavDirections {
    /**
     * Fixed navigation action id; it is the same for every instance regardless of the arguments.
     */
    override val actionId: Int = R.id.action_dashboardFragment_to_checkoutOrderSummaryFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle per read, so changing a returned Bundle never affects this object or
            // later reads.
            val result = Bundle()
            // Key strings must match the argument names the destination reads; renaming one here
            // breaks the hand-off.
            result.putLong("orderId", this.orderId)
            result.putString("nameFormatted", this.nameFormatted)
            result.putString("totalPriceFormatted", this.totalPriceFormatted)
            result.putString("shippingAddressFormatted", this.shippingAddressFormatted)
            result.putInt("paymentMethodDrawableResId", this.paymentMethodDrawableResId)
            result.putString("paymentMethodLast4Formatted", this.paymentMethodLast4Formatted)
            return result
        }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with factor 31; equal objects get equal hashes
        // because equals compares the same fields.
        var result = orderId.hashCode()
        result = 31 * result + nameFormatted.hashCode()
        result = 31 * result + totalPriceFormatted.hashCode()
        result = 31 * result + shippingAddressFormatted.hashCode()
        result = 31 * result + paymentMethodDrawableResId.hashCode()
        result = 31 * result + paymentMethodLast4Formatted.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionDashboardFragmentToCheckoutOrderSummaryFragment(orderId=$orderId, nameFormatted=$nameFormatted, totalPriceFormatted=$totalPriceFormatted, shippingAddressFormatted=$shippingAddressFormatted, paymentMethodDrawableResId=$paymentMethodDrawableResId, paymentMethodLast4Formatted=$paymentMethodLast4Formatted)"
    }

    override fun equals(other: Any?): Boolean {
        // Identity shortcut, then a type check, then field-by-field comparison that returns false
        // at the first difference.
        if (this === other) {
            return true
        }
        if (other !is com.zenrelin.dashboard.CheckoutOrderSummaryAction) return false

        if (this.orderId != other.orderId) return false
        if (this.nameFormatted != other.nameFormatted) return false
        if (this.totalPriceFormatted != other.totalPriceFormatted) return false
        if (this.shippingAddressFormatted != other.shippingAddressFormatted) return false
        if (this.paymentMethodDrawableResId != other.paymentMethodDrawableResId) return false
        if (this.paymentMethodLast4Formatted != other.paymentMethodLast4Formatted) return false

        return true
    }
}
