/*
 * Client-side config model that can be passed in a Parcel. All three fields are nullable strings
 * and are written and read in the same fixed order.
 */
package com.zenrelin.data.config.model.client

import android.os.Parcel
import android.os.Parcelable

data class ConfigRepoModel(
    val currentDataVersion: String?,
    val currentFirmwareFilename: String?,
    val currentFirmwareUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel, or the fields will be
        // swapped.
        parcel.writeString(currentDataVersion)
        parcel.writeString(currentFirmwareFilename)
        parcel.writeString(currentFirmwareUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ConfigRepoModel> {
        override fun createFromParcel(parcel: Parcel) = ConfigRepoModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Array elements start as null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<ConfigRepoModel?>(size)
    }
}
