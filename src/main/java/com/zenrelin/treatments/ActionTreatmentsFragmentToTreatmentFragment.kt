/*
 * Describes the navigation from the treatments list to a single treatment. It carries the
 * treatment id, an optional treatment plan and optional autoplay ids. The arguments getter builds
 * a new Bundle each time it is read.
 */
package com.zenrelin.treatments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable

data class ActionTreatmentsFragmentToTreatmentFragment(
  val treatmentId: String,
  val treatmentPlan: TreatmentPlanRepoModel?,
  val autoplayTreatmentIds: Array<String>?
) : NavDirections {
  override val actionId: Int = R.id.action_treatmentsFragment_to_treatmentFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("treatment_id", this.treatmentId)
      // The plan is stored as Parcelable when its class implements Parcelable, otherwise as
      // Serializable. If the class is neither, the key is left out.
      if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
        result.putParcelable("treatmentPlan", this.treatmentPlan as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
        result.putSerializable("treatmentPlan", this.treatmentPlan as Serializable?)
      }
      result.putStringArray("autoplayTreatmentIds", this.autoplayTreatmentIds)
      return result
    }

  override fun toString(): String {
    // Arrays print by identity by default, so contentToString lists the ids instead; a null array
    // prints as null.
    return "ActionTreatmentsFragmentToTreatmentFragment(treatmentId=$treatmentId, treatmentPlan=$treatmentPlan, autoplayTreatmentIds=${autoplayTreatmentIds.contentToString()})"
  }
}
