/*
 * Moves an order through an Android Parcel by hand, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. Nested models are stored in three ways: products
 * inline after a count, payment and price summary with class information through writeParcelable,
 * and the shipping address inline through its own CREATOR.
 */
package com.zenrelin.data.shop.model.order

import android.os.Parcel
import android.os.Parcelable
import com.zenrelin.data.shop.model.product.ProductRepoModel
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class OrderRepoModel(
	val id: Long,
	val name: String,
	val createdAt: Date,
	val completedAt: Date?,
	val status: String = "",
	val products: List<ProductRepoModel> = emptyList(),
	val payment: OrderPaymentRepoModel = OrderPaymentRepoModel(),
	val shippingAddress: OrderShippingAddressRepoModel = OrderShippingAddressRepoModel(),
	val priceSummary: OrderPriceSummaryRepoModel = OrderPriceSummaryRepoModel()
) : Parcelable {

	/**
	 * Reads fields back in exactly the order writeToParcel wrote them. The !! on name and status
	 * throws if a null string is read.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readLong(),
		parcel.readString()!!,
		parcel.readSerializable() as Date,
		parcel.readSerializable() as Date?,
		parcel.readString()!!,
		mutableListOf<ProductRepoModel>().also { list ->
			parcel.readInt().let { size ->
				for (i in 0..<size) {
					// Products are written without type headers, so the parcelize-generated
					// creator rebuilds each one directly from the stream.
					list.add(parcelableCreator<ProductRepoModel>().createFromParcel(parcel))
				}
			}
		},
		parcel.readParcelable(OrderRepoModel::class.java.classLoader)!!,
		shippingAddress = OrderShippingAddressRepoModel.CREATOR.createFromParcel(parcel),
		priceSummary = parcel.readParcelable(OrderRepoModel::class.java.classLoader)!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		parcel.writeString(name)
		parcel.writeSerializable(createdAt)
		parcel.writeSerializable(completedAt)
		parcel.writeString(status)
		// The count tells the reader how many inline products follow. An empty list writes only 0.
		parcel.writeInt(products.size)
		products.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeParcelable(payment, flags)
		shippingAddress.writeToParcel(parcel, flags)
		parcel.writeParcelable(priceSummary, flags)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OrderRepoModel> {
		override fun createFromParcel(parcel: Parcel): OrderRepoModel = OrderRepoModel(parcel)
		override fun newArray(size: Int): Array<OrderRepoModel?> = arrayOfNulls(size)
	}
}
