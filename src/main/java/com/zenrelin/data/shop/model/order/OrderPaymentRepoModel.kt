/*
 * Pairs an order's card with a payment type string that defaults to "card", and parcels the pair
 * by writing the card's fields inline followed by the type.
 */
package com.zenrelin.data.shop.model.order

import android.os.Parcel
import android.os.Parcelable

data class OrderPaymentRepoModel(
    val card: OrderCardRepoModel = OrderCardRepoModel(),
    val type: String = "card"
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderPaymentRepoModel> {
        override fun createFromParcel(parcel: Parcel): OrderPaymentRepoModel {
            return OrderPaymentRepoModel(
                OrderCardRepoModel.createFromParcel(parcel),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<OrderPaymentRepoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The card goes first because createFromParcel reads it before the type, and the type is
        // read with !!, so a null type would throw.
        card.writeToParcel(parcel, flags)
        parcel.writeString(type)
    }

}
