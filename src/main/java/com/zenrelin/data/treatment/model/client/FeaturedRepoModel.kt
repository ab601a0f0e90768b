/*
 * Pairs a display label with a treatment and makes the pair Parcelable. writeToParcel writes the
 * label and then lets the treatment write itself into the same parcel. The Creator must read them
 * back in that exact order.
 */
package com.zenrelin.data.treatment.model.client

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class FeaturedRepoModel(
        val label: String,
        val treatment: TreatmentRepoModel
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        treatment.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<FeaturedRepoModel> {
        /**
         * The label read must come first, because the treatment's own fields follow it in the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel) = FeaturedRepoModel(
                parcel.readString()!!,
                parcelableCreator<TreatmentRepoModel>().createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<FeaturedRepoModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedRepoModel> = Creator()
    }

}
