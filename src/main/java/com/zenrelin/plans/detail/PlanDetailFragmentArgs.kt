/*
 * Holds the plan detail screen's single required navigation argument, a TreatmentPlanRepoModel,
 * and rebuilds it from a Bundle through fromBundle. fromBundle throws on a missing key, a null
 * value, or a model type that is neither Parcelable nor Serializable.
 */
package com.zenrelin.plans.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable

data class PlanDetailFragmentArgs(
  val treatmentPlan: TreatmentPlanRepoModel
) : NavArgs {
  companion object {
    @Suppress("CanBeVal", "LocalVariableName")
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlanDetailFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's model class when the value is
      // read.
      bundle.classLoader = PlanDetailFragmentArgs::class.java.classLoader
      val __treatmentPlan : TreatmentPlanRepoModel?
      if (bundle.containsKey("treatmentPlan")) {
        if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java) ||
            Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
          // Only the declared class is checked above; a stored value of another type throws
          // ClassCastException here.
          __treatmentPlan = bundle.get("treatmentPlan") as TreatmentPlanRepoModel?
        } else {
          throw UnsupportedOperationException(TreatmentPlanRepoModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__treatmentPlan == null) {
          throw IllegalArgumentException("Argument \"treatmentPlan\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"treatmentPlan\" is missing and does not have an android:defaultValue")
      }
      return PlanDetailFragmentArgs(__treatmentPlan)
    }
  }
}
