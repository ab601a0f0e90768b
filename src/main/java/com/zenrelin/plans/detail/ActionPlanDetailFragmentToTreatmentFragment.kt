/*
 * Builds the navigation step from the plan detail screen to the treatment screen. It puts the
 * treatment id, the optional plan and the optional autoplay id array into a Bundle under fixed
 * keys, which the receiving screen must read by the same names.
 */
package com.zenrelin.plans.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable

data class ActionPlanDetailFragmentToTreatmentFragment(
    val treatmentId: String,
    val treatmentPlan: TreatmentPlanRepoModel?,
    val autoplayTreatmentIds: Array<String>?
) : NavDirections {
    /**
     * Names the navigation graph action this step follows.
     */
    override val actionId: Int
        get() = R.id.action_planDetailFragment_to_treatmentFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("treatment_id", this.treatmentId)
            // The plan is stored as Parcelable when possible, otherwise as Serializable.
            if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putParcelable("treatmentPlan", this.treatmentPlan as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putSerializable("treatmentPlan", this.treatmentPlan as Serializable?)
            }
            // A null array is still written under its key, as a null value.
            result.putStringArray("autoplayTreatmentIds", this.autoplayTreatmentIds)
            return result
        }
}
