/*
 * Reapplies the fragment's saved vertical scroll offset on each call and returns true once no
 * saved offset remains to restore.
 */
package com.zenrelin.treatment.detail

import android.view.View
import com.zenrelin.treatment.databinding.FragmentTreatmentBinding

class ScrollRestoreListener(private val fragment: TreatmentFragment, private val binding: FragmentTreatmentBinding) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        fragment.savedScrollY?.let { savedY ->
            binding.nsvTreatmentDetail.scrollTo(0, savedY)
            // NestedScrollView clamps scrollTo to its scroll range, so while content is still too
            // short the offset stays saved for a later call.
            if (binding.nsvTreatmentDetail.scrollY == savedY) {
                fragment.savedScrollY = null
            }
        }
        return fragment.savedScrollY == null
    }
}
