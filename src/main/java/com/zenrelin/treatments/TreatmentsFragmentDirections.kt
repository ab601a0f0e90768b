/*
 * Builds the navigation action from the treatments list to one treatment by id, with an optional
 * plan and optional ids to autoplay.
 */
package com.zenrelin.treatments

import androidx.navigation.NavDirections
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel

class TreatmentsFragmentDirections private constructor() {
  companion object {
    fun actionTreatmentsFragmentToTreatmentFragment(
      treatmentId: String,
      treatmentPlan: TreatmentPlanRepoModel? = null,
      autoplayTreatmentIds: Array<String>? = null
    ): NavDirections = ActionTreatmentsFragmentToTreatmentFragment(treatmentId, treatmentPlan, autoplayTreatmentIds)
  }
}
