/*
 * Describes one navigation action: the action id, plus a new Bundle built on each read of
 * arguments. The Bundle holds the treatment under "treatment", the optional plan under
 * "treatmentPlan" and the optional id array under "autoplayTreatmentIds".
 */
package com.zenrelin.treatment.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.io.Serializable

// Điều hướng từ TreatmentFragment sang PlaybackFragment, mang theo model dữ liệu của liệu pháp,
// kế hoạch liệu pháp (nếu có) và danh sách id liệu pháp tự động phát.
data class ActionTreatmentFragmentToPlaybackFragment(
    val treatment: TreatmentRepoModel,
    val treatmentPlan: TreatmentPlanRepoModel?,
    val autoplayTreatmentIds: Array<String>?
) : NavDirections {
    override val arguments: Bundle
        get() {
        val result = Bundle()

        // The class check runs at runtime and prefers Parcelable over Serializable; if
        // TreatmentRepoModel is neither, reading arguments throws instead of returning a bundle
        // without the treatment.
        if (Parcelable::class.java.isAssignableFrom(TreatmentRepoModel::class.java)) {
            result.putParcelable("treatment", treatment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TreatmentRepoModel::class.java)) {
            result.putSerializable("treatment", treatment as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${TreatmentRepoModel::class.java.name} must implement " +
                        "Parcelable or Serializable or must be an Enum."
            )
        }
        // Unlike the treatment, the plan has no else branch, so a plan type that is neither
        // Parcelable nor Serializable is simply left out; a null plan is stored as a null value
        // under its key.
        if (Parcelable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
            result.putParcelable("treatmentPlan", treatmentPlan as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TreatmentPlanRepoModel::class.java)) {
            result.putSerializable("treatmentPlan", treatmentPlan as Serializable?)
        }

        result.putStringArray("autoplayTreatmentIds", autoplayTreatmentIds)

        return result
    }

    override val actionId: Int = R.id.action_treatmentFragment_to_playbackFragment
}
