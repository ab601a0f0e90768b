/*
 * Shows the read-more button only when the text view's last laid-out line is ellipsized; with no
 * layout yet the count is taken as 0 and the button hides.
 */
package com.zenrelin.plans.detail

import android.widget.TextView
import androidx.core.view.isVisible
import com.zenrelin.plans.databinding.FragmentPlanDetailBinding

class ReadMoreVisibilityRunnable(
    private val textView: TextView,
    private val binding: FragmentPlanDetailBinding
) : Runnable {

    override fun run() {
        binding.btnPlanDetailDescriptionReadMore.isVisible = (textView.layout
            ?.getEllipsisCount(textView.lineCount - 1) ?: 0) > 0
    }
}
