/*
 * Carries an image's id, width, height and source path across a Parcel. writeToParcel writes the
 * three longs and then the string, and CREATOR passes what it reads positionally to the
 * constructor, so id, width, height and src must stay in that order in both places.
 */
package com.zenrelin.data.shop.model.product

import android.os.Parcel
import android.os.Parcelable

data class ProductImageRepoModel(
    val id: Long = 0,
    val width: Long = 0,
    val height: Long = 0,
    val src: String? = null,
) : Parcelable {

    ///region PARCELABLE
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(width)
        out.writeLong(height)
        out.writeString(src)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImageRepoModel> = object : Parcelable.Creator<ProductImageRepoModel> {
            // Arguments are positional, so reordering the constructor parameters would silently
            // swap values between fields.
            override fun createFromParcel(source: Parcel): ProductImageRepoModel = ProductImageRepoModel(
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ProductImageRepoModel?> = arrayOfNulls(size)
        }
    }
    ///endregion
}
