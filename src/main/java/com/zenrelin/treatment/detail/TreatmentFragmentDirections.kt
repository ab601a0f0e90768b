/*
 * Builds the navigation action from a treatment to its playback, carrying the treatment, an
 * optional plan and optional ids completed in the control panel.
 */
package com.zenrelin.treatment.detail

import androidx.navigation.NavDirections
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel

class TreatmentFragmentDirections private constructor() {
  companion object {
    fun actionTreatmentFragmentToPlaybackFragment(
      treatment: TreatmentRepoModel,
      treatmentPlan: TreatmentPlanRepoModel? = null,
      completedInControlPanel: Array<String>? = null
    ): NavDirections = ActionTreatmentFragmentToPlaybackFragment(treatment, treatmentPlan, completedInControlPanel)
  }
}
