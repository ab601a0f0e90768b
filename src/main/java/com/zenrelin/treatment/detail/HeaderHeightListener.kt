/*
 * Adapts a five-Int layout callback to TreatmentFragment.applyHeaderHeight, forwarding only the
 * second Int (the layout height) together with the fixed padding and line-height values.
 */
package com.zenrelin.treatment.detail

import android.view.View
import com.zenrelin.treatment.databinding.FragmentTreatmentBinding

class HeaderHeightListener(private val binding: FragmentTreatmentBinding, private val textPadding: Double, private val threeLineHeight: Int, private val fragment: TreatmentFragment) :
    (View, Int, Int, Int, Int) -> Unit {
    override fun invoke(view: View, px: Int, py: Int, pw: Int, ph: Int) {
        TreatmentFragment.applyHeaderHeight(binding, textPadding, threeLineHeight, fragment, py)
    }
}
