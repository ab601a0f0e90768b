/*
 * Holds a promo discount's code, type, value and price, renders the value as display text, and
 * moves all four through a Parcel. valueFormatted is built once on first read from type and value,
 * taking only the currency symbol from price. writeToParcel and CREATOR share one field order,
 * with the price written inline between type and value.
 */
package com.zenrelin.data.shop.model.product

import android.os.Parcel
import android.os.Parcelable
import util.roundedAmount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

data class ProductDiscountRepoModel(
    val promoCode: String? = null,
    val type: PromoCodeType,
    val price: ProductPriceRepoModel = ProductPriceRepoModel(),
    val value: Double,
) : Parcelable {

    val valueFormatted: String by lazy {
        // UNHANDLED, like any other type not matched below, shows only the type name.
        if (type == PromoCodeType.UNHANDLED) {
            "Discount ($type)"

        } else {
            // Space grouping and dot decimals replace the locale's own separators, and abs drops
            // the sign, so a percent value of -1234.6 rounds to 1235 and prints "1 235%".
            val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
                groupingSeparator = ' '
                decimalSeparator = '.'
            }

             when (type) {
                PromoCodeType.PERCENT_DISCOUNT -> {
                    "${DecimalFormat(PERCENT_PATTERN, symbols).format(abs(value).roundToInt())}%"
                }
                 PromoCodeType.ABSOLUTE_DISCOUNT -> {
                    "${price.currencySymbol}${DecimalFormat(PRICE_PATTERN, symbols).format(abs(value.roundedAmount))}"
                 }
                 else -> {
                     "Discount ($type)"
                 }
             }
        }
    }

    ///region PARCELABLE
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(promoCode)
        out.writeString(type.name)
        price.writeToParcel(out, flags)
        out.writeDouble(value)

    }

    companion object {
        private const val PRICE_PATTERN = "#,###,##0.00"
        private const val PERCENT_PATTERN = "#,###,##0"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductDiscountRepoModel> = object : Parcelable.Creator<ProductDiscountRepoModel> {
            // A null type string fails the !!, and a name not in PromoCodeType makes valueOf
            // throw.
            override fun createFromParcel(source: Parcel): ProductDiscountRepoModel = ProductDiscountRepoModel(
                promoCode = source.readString(),
                type = source.readString()!!.let { PromoCodeType.valueOf(it) },
                price = ProductPriceRepoModel.CREATOR.createFromParcel(source),
                value = source.readDouble()
            )

            override fun newArray(size: Int): Array<ProductDiscountRepoModel?> = arrayOfNulls(size)
        }
    }
    ///endregion
}
