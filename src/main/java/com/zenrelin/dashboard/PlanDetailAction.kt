/*
 * Navigation directions from the dashboard to the plan detail screen, carrying one treatment plan.
 * The plan goes into the Bundle as Parcelable or Serializable, chosen by checking the model's
 * class.
 */
package com.zenrelin.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable

class PlanDetailAction(
    val treatmentPlan: TreatmentPlanRepoModel
) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_planDetailFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the instance, so every read takes the same
            // branch; Parcelable is preferred if both apply.
            if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putParcelable("treatmentPlan",
                        this.treatmentPlan as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
                result.putSerializable("treatmentPlan", this.treatmentPlan as Serializable)
            } else {
                // Thrown when arguments is read, not when the action is built, if the model
                // implements neither interface.
                throw UnsupportedOperationException(TreatmentPlanRepoModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun hashCode(): Int {
        // Hash and equality depend only on the plan, so two actions for equal plans are
        // interchangeable.
        var result = treatmentPlan.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionDashboardFragmentToPlanDetailFragment(treatmentPlan=$treatmentPlan)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is com.zenrelin.dashboard.PlanDetailAction) return false

        if (this.treatmentPlan != other.treatmentPlan) return false

        return true
    }
}
