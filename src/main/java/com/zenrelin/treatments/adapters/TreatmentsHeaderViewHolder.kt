/*
 * Holds the treatments header row. Its see-all button plays selection haptics and then invokes
 * seeAllClickListener. TreatmentsAdapter shows or hides the button from the header item on each
 * bind.
 */
package com.zenrelin.treatments.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.performViewHaptic
import androidx.core.view.ViewCompat

class TreatmentsHeaderViewHolder(
  view: View,
  val seeAllClickListener: () -> Unit
) : RecyclerView.ViewHolder(view), View.OnClickListener {

  val seeAllButton = ViewCompat.requireViewById<View>(view, R.id.seeAllButton)

  init {
    seeAllButton.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    v.performViewHaptic(HapticFeedbackType.SELECTION)
    seeAllClickListener()
  }
}
