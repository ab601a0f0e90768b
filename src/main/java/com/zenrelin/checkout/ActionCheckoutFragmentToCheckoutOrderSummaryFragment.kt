/*
 * Describes the navigation from checkout to the order summary screen. It packs the order id,
 * preformatted display strings and a payment-method drawable resource id into the destination's
 * Bundle.
 */
package com.zenrelin.checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrelin.R

public data class ActionCheckoutFragmentToCheckoutOrderSummaryFragment(
  public val orderId: Long,

  public val nameFormatted: String,

  public val totalPriceFormatted: String,

  public val shippingAddressFormatted: String,

  public val paymentMethodDrawableResId: Int,

  public val paymentMethodLast4Formatted: String
) : NavDirections {
  /**
   * Each value uses a typed put under its property name. The receiver must read orderId with
   * getLong and paymentMethodDrawableResId with getInt to get them back.
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    result.putLong("orderId", this.orderId)
    result.putString("nameFormatted", this.nameFormatted)
    result.putString("totalPriceFormatted", this.totalPriceFormatted)
    result.putString("shippingAddressFormatted", this.shippingAddressFormatted)
    result.putInt("paymentMethodDrawableResId", this.paymentMethodDrawableResId)
    result.putString("paymentMethodLast4Formatted", this.paymentMethodLast4Formatted)
    return result
  }

  public override val actionId: Int = R.id.action_checkoutFragment_to_checkoutOrderSummaryFragment
}
