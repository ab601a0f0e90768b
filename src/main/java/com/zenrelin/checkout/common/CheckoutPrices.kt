/*
 * Small checkout helpers: the tax on a subtotal, an amount in the shop's price format, and the
 * card summary shown at checkout.
 */
package com.zenrelin.checkout.common

import com.stripe.android.model.CardBrand
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel
import com.zenrelin.data.stripe.model.card.CardRepoModel

/** The tax on [subtotal] at [taxRate] (a fraction: 0.08 on 12.00 gives 0.96). */
fun computeTaxPrice(taxRate: Double, subtotal: Double): Double = taxRate * subtotal

/** The amount in the shop's price format ("$12.96"). */
fun Double.toCurrencyFormatted(): String = ProductPriceRepoModel(this).priceFormatted

/** The card an order is paid with, as the checkout shows it: brand and last four digits. */
data class CardInfo(val brand: CardBrand, val last4: String) {
    /**
     * Puts a fixed masking prefix and a space before last4, so only the last four digits appear.
     */
    val last4Formatted get() = "\u00b7\u00b7\u00b7\u00b7 $last4"

    companion object {
        fun fromCardRepoModel(card: CardRepoModel) = CardInfo(card.brand, card.last4)
    }
}
