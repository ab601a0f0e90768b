/*
 * Describes the card used to pay for an order and flattens it into a Parcel field by field, with
 * the nested checks written inline rather than as a separate parcelable. writeToParcel and
 * createFromParcel must keep the same order: brand, checks, country, expiry month, expiry year,
 * fingerprint, funding, last4, network. Enum fields travel as their names and are rebuilt with
 * valueOf.
 */
package com.zenrelin.data.shop.model.order

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.CardBrand
import com.stripe.android.model.CardFunding

data class OrderCardRepoModel(
    val brand: CardBrand = CardBrand.Unknown,
    val checks: OrderCardChecksRepoModel = OrderCardChecksRepoModel(),
    val countryCode: String = "US",
    val expiryMonth: Int = 1,
    val expiryYear: Int = 2000,
    val fingerprint: String? = null,
    val funding: CardFunding = CardFunding.Unknown,
    val last4: String = "0000",
    val network: CardBrand = CardBrand.Unknown
) : Parcelable {

    // Last four digits prefixed with masking dots
    val last4Formatted: String by lazy { "\u00b7\u00b7\u00b7\u00b7$last4" }

    companion object CREATOR : Parcelable.Creator<OrderCardRepoModel> {
        override fun createFromParcel(parcel: Parcel): OrderCardRepoModel {
            return OrderCardRepoModel(
                CardBrand.valueOf(parcel.readString()!!),
                OrderCardChecksRepoModel.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                CardFunding.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                CardBrand.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<OrderCardRepoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand.name)
        // The checks' three strings sit between brand and countryCode, which is where
        // createFromParcel calls the checks creator on the same parcel.
        checks.writeToParcel(parcel, flags)
        parcel.writeString(countryCode)
        parcel.writeInt(expiryMonth)
        parcel.writeInt(expiryYear)
        // fingerprint is the only nullable string, and it is read back without !!, so a null value
        // survives the round trip.
        parcel.writeString(fingerprint)
        parcel.writeString(funding.name)
        parcel.writeString(last4)
        parcel.writeString(network.name)
    }

}
