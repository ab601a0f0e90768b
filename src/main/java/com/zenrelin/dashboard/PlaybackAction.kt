/*
 * Navigation directions from the dashboard to playback, carrying a required treatment, an optional
 * treatment plan and an optional array of treatment ids to autoplay. The Bundle is built on each
 * read; each model type is stored as Parcelable or Serializable depending on which interface its
 * class implements. hashCode uses the array's contents.
 */
package com.zenrelin.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable
import java.util.Arrays

class PlaybackAction(
    val treatment: TreatmentRepoModel,
    val treatmentPlan: TreatmentPlanRepoModel?,
    val autoplayTreatmentIds: Array<String>?
) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_playbackFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The treatment is required, so a model implementing neither interface makes reading
            // arguments throw.
            if (Parcelable::class.java.isAssignableFrom(TreatmentRepoModel::class.java)) {
                result.putParcelable("treatment", this.treatment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TreatmentRepoModel::class.java)) {
                result.putSerializable("treatment", this.treatment as Serializable)
            } else {
                throw UnsupportedOperationException(TreatmentRepoModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // No else branch here: if the plan class implemented neither interface, the key would
            // simply be absent rather than throwing.
            if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putParcelable("treatmentPlan",
                        this.treatmentPlan as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putSerializable("treatmentPlan", this.treatmentPlan as Serializable?)
            }

            // A null array is stored as null under the key; the destination has to allow that.
            result.putStringArray("autoplayTreatmentIds", this.autoplayTreatmentIds)
            return result
        }

    override fun hashCode(): Int {
        var result = treatment.hashCode()
        // A null plan hashes as 0.
        result = 31 * result + treatmentPlan.hashCode()
        // Arrays with the same contents give the same value here, for example two arrays holding
        // the same ids; a null array counts as 0.
        result = 31 * result + (autoplayTreatmentIds?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the elements, or "null" when there is no array.
        return "ActionDashboardFragmentToPlaybackFragment(treatment=$treatment, treatmentPlan=$treatmentPlan, autoplayTreatmentIds=${Arrays.toString(autoplayTreatmentIds)})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is com.zenrelin.dashboard.PlaybackAction) return false

        if (this.treatment != other.treatment) return false
        if (this.treatmentPlan != other.treatmentPlan) return false
        if (this.autoplayTreatmentIds != other.autoplayTreatmentIds) return false

        return true
    }
}
