/*
 * Represents one product variant that Android can flatten into a Parcel and rebuild. writeToParcel
 * and CREATOR.createFromParcel must touch fields in the same order, with each nullable number or
 * nested object preceded by an int presence flag. Two lazy values derive a display weight and the
 * cart line price from the immutable fields, and each is computed once.
 */
package com.zenrelin.data.shop.model.product

import android.os.Parcel
import android.os.Parcelable

data class ProductVariantRepoModel(
    val id: Long,
    val productId: Long,
    val inventoryItemId: Long,
    val title: String,
    val sku: String?,
    val price: ProductPriceRepoModel = ProductPriceRepoModel(),
    val isTaxable: Boolean,
    val grams: Double?,
    val weight: Double?,
    val weightUnit: String?,
    val inventoryQuantity: Int,
    val discount: ProductDiscountRepoModel?,
    val cartQuantity: Int = 1,
    val totalDiscount: ProductDiscountRepoModel?,
) : Parcelable {
    val weightFormatted: String? by lazy {
        val weightFormatted = "$weight$weightUnit"

        // Text is produced only for a positive weight with a non-empty unit, so weight 1.5 and
        // unit "kg" give "1.5kg", while a null or zero weight, or a null unit, gives null.
        if ((weight ?: 0.0) > 0.0 && !weightUnit.isNullOrEmpty()) {
            weightFormatted
        } else {
            null
        }
    }

    val totalQuantityPrice: ProductPriceRepoModel by lazy {
        // A totalDiscount price wins outright. Otherwise the discount price is used only when
        // cartQuantity is 1 or less, and larger quantities multiply the base amount instead, so
        // amount 10 with cartQuantity 3 gives 30 even when discount is set.
        this.totalDiscount?.price ?: if (discount != null && cartQuantity <= 1) {
            discount.price
        } else {
            // A quantity of zero or less is priced as one item.
            ProductPriceRepoModel(price.amount * if (cartQuantity < 1) 1 else cartQuantity)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(productId)
        parcel.writeLong(inventoryItemId)
        parcel.writeString(title)
        parcel.writeString(sku)
        price.writeToParcel(parcel, flags)
        parcel.writeInt(if (isTaxable) 1 else 0)
        // A nullable value is written as 1 followed by the value, or as a lone 0, which the
        // CREATOR reads back as null.
        grams?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(this)
        } ?: parcel.writeInt(0)
        weight?.apply {
            parcel.writeInt(1)
            parcel.writeDouble(this)
        } ?: parcel.writeInt(0)
        parcel.writeString(weightUnit)
        parcel.writeInt(inventoryQuantity)
        discount?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(cartQuantity)
        totalDiscount?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductVariantRepoModel> {
            override fun createFromParcel(parcel: Parcel): ProductVariantRepoModel {
                // Kotlin evaluates these arguments in written order, so each read follows the
                // sequence used by writeToParcel.
                return ProductVariantRepoModel(
                    id = parcel.readLong(),
                    productId = parcel.readLong(),
                    inventoryItemId = parcel.readLong(),
                    title = parcel.readString()!!,
                    sku = parcel.readString(),
                    price = ProductPriceRepoModel.CREATOR.createFromParcel(parcel),
                    isTaxable = parcel.readInt() != 0,
                    grams = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    weight = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    weightUnit = parcel.readString(),
                    inventoryQuantity = parcel.readInt(),
                    discount = if (parcel.readInt() == 0) null else ProductDiscountRepoModel.CREATOR.createFromParcel(
                        parcel
                    ),
                    cartQuantity = parcel.readInt(),
                    totalDiscount = if (parcel.readInt() == 0) null else ProductDiscountRepoModel.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<ProductVariantRepoModel?> = arrayOfNulls(size)
        }
    }
}
