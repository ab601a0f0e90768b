package com.zenrelin.data.treatment.model.client

import android.os.Parcel
import android.os.Parcelable

/**
 * An intensity level with a numeric key. It goes into a parcel as its constant name and comes back
 * through valueOf. The key is not written, and valueOf throws if the name read has no matching
 * constant.
 */
enum class TreatmentIntensity(val key: Int) : Parcelable {
    LOW(1), MEDIUM(2), HIGH(3);

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    class Creator : Parcelable.Creator<TreatmentIntensity> {
        override fun createFromParcel(parcel: Parcel) = TreatmentIntensity.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<TreatmentIntensity?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreatmentIntensity> = Creator()
    }
}
