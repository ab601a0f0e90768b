/*
 * Parcelable treatment tier, with UNKNOWN as a third value besides FREE and PREMIUM.
 */
package com.zenrelin.data.treatment.model.client

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class TreatmentTier : Parcelable {
    FREE, PREMIUM, UNKNOWN
}
