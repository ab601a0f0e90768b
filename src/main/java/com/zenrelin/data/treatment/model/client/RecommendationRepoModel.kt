/*
 * Holds a period and a description, written to a parcel and read back as two strings in the same
 * order. isEmpty is true when either one is blank after trimming, so "  " with "x" counts as
 * empty.
 */
package com.zenrelin.data.treatment.model.client

import android.os.Parcel
import android.os.Parcelable

data class RecommendationRepoModel(val period: String, val description: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(period)
        parcel.writeString(description)
    }

    /**
     * The check is computed lazily, once per instance. Because it is declared in the class body,
     * it is not part of the data class's equals, hashCode or parcel.
     */
    private val emptyCheck = lazy { period.trim().isEmpty() || description.trim().isEmpty() }
    internal fun isEmpty() = emptyCheck.value

    class Creator : Parcelable.Creator<RecommendationRepoModel> {
        override fun createFromParcel(parcel: Parcel) =
                RecommendationRepoModel(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<RecommendationRepoModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationRepoModel> = Creator()
    }
}
