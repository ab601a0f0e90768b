/*
 * Navigation directions from the dashboard to the treatment screen, carrying a treatment id, an
 * optional plan and optional ids to autoplay. Unlike playback, only the id of the treatment is
 * passed, and arguments never throws for the plan type.
 */
package com.zenrelin.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable
import java.util.Arrays

class TreatmentAction(
    val treatmentId: String,
    val treatmentPlan: TreatmentPlanRepoModel?,
    val autoplayTreatmentIds: Array<String>?
) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_treatmentFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key is "treatment_id" in snake case, unlike the camel-case keys used elsewhere,
            // and it must match what the destination reads.
            result.putString("treatment_id", this.treatmentId)
            // Without an else branch, a plan class implementing neither interface just leaves the
            // "treatmentPlan" key out.
            if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putParcelable("treatmentPlan",
                        this.treatmentPlan as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putSerializable("treatmentPlan", this.treatmentPlan as Serializable?)
            }

            // The array is put as is; a null array is stored as null.
            result.putStringArray("autoplayTreatmentIds", this.autoplayTreatmentIds)
            return result
        }

    override fun hashCode(): Int {
        var result = treatmentId.hashCode()
        // hashCode on a null plan gives 0, so an action without a plan still hashes.
        result = 31 * result + treatmentPlan.hashCode()
        // Uses the array's contents, so two arrays holding the same ids add the same amount; a
        // null array adds 0.
        result = 31 * result + (autoplayTreatmentIds?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text starts with the navigation action's name, not this class name.
        return "ActionDashboardFragmentToTreatmentFragment(treatmentId=$treatmentId, treatmentPlan=$treatmentPlan, autoplayTreatmentIds=${Arrays.toString(autoplayTreatmentIds)})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is com.zenrelin.dashboard.TreatmentAction) return false

        if (this.treatmentId != other.treatmentId) return false
        if (this.treatmentPlan != other.treatmentPlan) return false
        if (this.autoplayTreatmentIds != other.autoplayTreatmentIds) return false

        return true
    }
}
