/*
 * Lists the three device kinds and makes them Parcelable by writing only the constant's name and
 * rebuilding it with valueOf.
 */
package com.zenrelin.data.user.model.device

import android.os.Parcel
import android.os.Parcelable

enum class ZiipDevice : Parcelable {
    OX, GX, HALO;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ZiipDevice> {
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ZiipDevice?> = arrayOfNulls(size)
    }
}
