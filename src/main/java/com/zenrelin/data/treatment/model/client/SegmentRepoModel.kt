/*
 * Holds a named segment with a start time and an optional end time, both in seconds. In the
 * parcel, a nullable end is stored as an int flag followed by the value when present. So null is
 * written as name, start, 0, and 90 is written as name, start, 1, 90.
 */
package com.zenrelin.data.treatment.model.client

import android.os.Parcel
import android.os.Parcelable

data class SegmentRepoModel(
        val name: String,
        val startTimeSeconds: Long,
        val endTimeSeconds: Long?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(startTimeSeconds)
        endTimeSeconds?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<SegmentRepoModel> {
        override fun createFromParcel(parcel: Parcel) = SegmentRepoModel(
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
        )

        override fun newArray(size: Int) = arrayOfNulls<SegmentRepoModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SegmentRepoModel> = Creator()
    }
}
