/*
 * Holds the arguments for the playback screen and rebuilds them from a Bundle: a required
 * treatment object and an optional array of treatment ids for autoplay.
 */
package com.zenrelin.treatment.playback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import java.io.Serializable

data class PlaybackFragmentArgs(
    val treatment: TreatmentRepoModel,
    val autoplayTreatmentIds: Array<String>? = null
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlaybackFragmentArgs {
            // Points the bundle at this class's loader so the stored treatment object can be
            // rebuilt when the bundle is read.
            bundle.classLoader = PlaybackFragmentArgs::class.java.classLoader
            with(bundle) {
                require(containsKey("treatment")) {
                    "Required argument \"treatment\" is missing and does not have an" +
                        " android:defaultValue"
                }
                val treatment: TreatmentRepoModel = when {
                    // The type check runs on the declared class at runtime; a type that is neither
                    // Parcelable nor Serializable throws, and a key that is present but holds null
                    // ends in IllegalArgumentException.
                    Parcelable::class.java.isAssignableFrom(TreatmentRepoModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(TreatmentRepoModel::class.java) -> {
                        get("treatment") as TreatmentRepoModel?
                    }
                    else -> throw UnsupportedOperationException(
                        "${TreatmentRepoModel::class.java.name} must implement Parcelable " +
                            "or Serializable or must be an Enum."
                    )
                } ?: throw IllegalArgumentException(
                    "Argument \"treatment\" is marked as non-null but was passed a null value."
                )
                // A missing key gives null, the same as the constructor default.
                val autoplayTreatmentIds = when {
                    containsKey("autoplayTreatmentIds") ->
                        getStringArray("autoplayTreatmentIds")
                    else -> null
                }
                return PlaybackFragmentArgs(treatment, autoplayTreatmentIds)
            }
        }
    }
}
