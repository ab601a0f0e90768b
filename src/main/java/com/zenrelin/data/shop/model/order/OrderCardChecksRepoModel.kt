/*
 * Holds the verification results for a card's address line, postal code and CVC, each defaulting
 * to UNCHECKED, and parcels them by hand. writeToParcel stores each status as its enum name in a
 * fixed order, and createFromParcel reads them back in that same order, so both sides must change
 * together.
 */
package com.zenrelin.data.shop.model.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.zenrelin.data.stripe.model.card.CardFieldCheckStatus

data class OrderCardChecksRepoModel(
    @Json(name = "address_line1_check") val addressLine1Check: CardFieldCheckStatus = CardFieldCheckStatus.UNCHECKED,
    @Json(name = "address_postal_code_check") val addressPostalCodeCheck: CardFieldCheckStatus = CardFieldCheckStatus.UNCHECKED,
    @Json(name = "cvc_check") val cvcCheck: CardFieldCheckStatus = CardFieldCheckStatus.UNCHECKED,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderCardChecksRepoModel> {
        override fun createFromParcel(parcel: Parcel): OrderCardChecksRepoModel {
            // Each readString()!! throws on a null entry, and valueOf throws for any name that is
            // not a CardFieldCheckStatus constant.
            return OrderCardChecksRepoModel(
                CardFieldCheckStatus.valueOf(parcel.readString()!!),
                CardFieldCheckStatus.valueOf(parcel.readString()!!),
                CardFieldCheckStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<OrderCardChecksRepoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressLine1Check.name)
        parcel.writeString(addressPostalCodeCheck.name)
        parcel.writeString(cvcCheck.name)
    }

}
