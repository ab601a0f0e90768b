/*
 * Holds one completed treatment's id, name and completion time, and makes it Parcelable for
 * passing between Android components.
 */
package com.zenrelin.data.user.model.treatmentplan

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CompletedTreatmentInfoRepoModel(
        val id: String = "",
        val name: String = "",
        val time: Date = Date(),
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: id, name, then time as a
     * Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(name)
            writeSerializable(time)
        }
    }

    companion object CREATOR : Parcelable.Creator<CompletedTreatmentInfoRepoModel> {
        override fun createFromParcel(parcel: Parcel): CompletedTreatmentInfoRepoModel {
            parcel.apply {
                // The !! throws if a null string was written; writeToParcel only writes these
                // non-null fields.
                val id = readString()!!
                val name = readString()!!
                val time = readSerializable() as Date
                return CompletedTreatmentInfoRepoModel(id, name, time)
            }
        }

        override fun newArray(size: Int): Array<CompletedTreatmentInfoRepoModel?> {
            return arrayOfNulls(size)
        }
    }
}
