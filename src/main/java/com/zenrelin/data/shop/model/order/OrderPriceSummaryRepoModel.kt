/*
 * Groups an order's subtotal, shipping, taxes and total prices, each defaulting to a fresh
 * ProductPriceRepoModel, and parcels them by writing the four prices' own parcel forms one after
 * another. The total is stored as given, not derived from the other three.
 */
package com.zenrelin.data.shop.model.order

import android.os.Parcel
import android.os.Parcelable
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel

data class OrderPriceSummaryRepoModel(
    val subtotal: ProductPriceRepoModel = ProductPriceRepoModel(),
    val shipping: ProductPriceRepoModel = ProductPriceRepoModel(),
    val taxes: ProductPriceRepoModel = ProductPriceRepoModel(),
    val total: ProductPriceRepoModel = ProductPriceRepoModel()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderPriceSummaryRepoModel> {
        override fun createFromParcel(parcel: Parcel): OrderPriceSummaryRepoModel {
            // The four creator calls are positional. They match writeToParcel's subtotal,
            // shipping, taxes, total order only if each price read consumes exactly what one
            // price's writeToParcel wrote. Swapping either side would assign values to the wrong
            // fields without an error.
            return OrderPriceSummaryRepoModel(
                ProductPriceRepoModel.CREATOR.createFromParcel(parcel),
                ProductPriceRepoModel.CREATOR.createFromParcel(parcel),
                ProductPriceRepoModel.CREATOR.createFromParcel(parcel),
                ProductPriceRepoModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<OrderPriceSummaryRepoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        subtotal.writeToParcel(parcel, flags)
        shipping.writeToParcel(parcel, flags)
        taxes.writeToParcel(parcel, flags)
        total.writeToParcel(parcel, flags)
    }

}
