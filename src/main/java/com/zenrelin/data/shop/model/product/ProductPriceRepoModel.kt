/*
 * Models a price amount with a currency code and an optional compare-at price, derives display
 * strings and discount figures from them, and supports adding, subtracting and parceling. The
 * formatted strings are computed eagerly at construction from the lazy currencySymbol, targetPrice
 * and priceDifference declared before them, so each instance builds up to four formats when
 * created.
 */
package com.zenrelin.data.shop.model.product

import android.os.Parcel
import android.os.Parcelable
import util.roundedAmount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale
import kotlin.math.abs

data class ProductPriceRepoModel(
    val amount: Double = 0.toDouble(),
    val currencyCode: String = "USD",
    val compareAtPrice: Double? = null
) : Parcelable {

    val targetPrice: Double by lazy { compareAtPrice ?: amount }
    /**
     * Symbol of the first available currency whose code matches, or null when no currency matches
     * the code.
     */
    val currencySymbol: String? by lazy { Currency.getAvailableCurrencies().firstOrNull { it.currencyCode == currencyCode }?.symbol }

    val priceFormatted: String = run {
        "${currencySymbol}${DecimalFormat(PRICE_PATTERN, DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }).format(amount.roundedAmount)}"
    }

    val targetPriceFormatted: String = run {
        "${currencySymbol}${DecimalFormat(PRICE_PATTERN, DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }).format(targetPrice.roundedAmount)}"
    }

    val compareAtPriceFormatted: String? = run {
        compareAtPrice?.let {
            "${currencySymbol}${DecimalFormat(PRICE_PATTERN, DecimalFormatSymbols(Locale.getDefault()).apply {
                groupingSeparator = ' '
                decimalSeparator = '.'
            }).format(it.roundedAmount)}"
        }
    }

    /**
     * True only for a finite compareAtPrice below amount: amount 20.0 with compareAtPrice 15.0
     * gives true, while NaN or null gives false.
     */
    val hasDiscount: Boolean by lazy {
        compareAtPrice?.let {
            !it.isInfinite() && !it.isNaN() && it < amount
        } == true
    }
    /**
     * Distance between compareAtPrice and amount, or zero when there is no compare-at price: 25.0
     * against 20.0 gives 5.0.
     */
    val priceDifference: Double by lazy { abs((compareAtPrice ?: amount) - amount) }
    val priceDifferenceFormatted: String = run {
        "${currencySymbol}${DecimalFormat(PRICE_PATTERN, DecimalFormatSymbols(Locale.getDefault()).apply {
            groupingSeparator = ' '
            decimalSeparator = '.'
        }).format(priceDifference.roundedAmount)}"
    }

    /**
     * Sums the amounts and, only when both sides have one, the compare-at prices, clamping
     * negatives to 0.0. The left operand's currency code is kept, and the other's is not checked.
     */
    operator fun plus(price: ProductPriceRepoModel) = ProductPriceRepoModel(
        amount = (this.amount + price.amount)
            .let { if (it < 0) 0.0 else it },
        currencyCode = this.currencyCode,
        compareAtPrice = (if (this.compareAtPrice != null && price.compareAtPrice != null) this.compareAtPrice + price.compareAtPrice else null)
            ?.let { if (it < 0) 0.0 else it }
    )

    /**
     * Same rules as plus: 5.0 minus 8.0 gives an amount of 0.0, and a missing compareAtPrice on
     * either side yields null.
     */
    operator fun minus(price: ProductPriceRepoModel) = ProductPriceRepoModel(
        amount = (this.amount - price.amount)
            .let { if (it < 0) 0.0 else it },
        currencyCode = this.currencyCode,
        compareAtPrice = (if (this.compareAtPrice != null && price.compareAtPrice != null) this.compareAtPrice - price.compareAtPrice else null)
            ?.let { if (it < 0) 0.0 else it }
    )

    ///region PARCELABLE
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(amount)
        out.writeString(currencyCode)

        // An int flag comes before the optional double so the reader knows whether to read it, and
        // CREATOR must mirror this order.
        if (compareAtPrice == null) {
            out.writeInt(0)

        } else {
            out.writeInt(1)
            out.writeDouble(compareAtPrice)
        }
    }

    companion object {
        private const val PRICE_PATTERN = "#,###,##0.00"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductPriceRepoModel> {
            override fun createFromParcel(source: Parcel): ProductPriceRepoModel = ProductPriceRepoModel(
                amount = source.readDouble(),
                currencyCode = source.readString()!!,
                compareAtPrice = if (source.readInt() == 0) null else source.readDouble()
            )

            override fun newArray(size: Int): Array<ProductPriceRepoModel?> = arrayOfNulls(size)
        }
    }
    ///endregion
}
