/*
 * Holds one filter chip row. The click listener sits on the text view, not the root. A tap plays
 * selection haptics, then passes the filter string of the bound FilterItem to the callback.
 */
package com.zenrelin.treatments.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.treatments.FilterItem
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.performViewHaptic

class TreatmentFilterViewHolder(
  val rootView: View,
  val clickListener: (filter: String) -> Unit
) : RecyclerView.ViewHolder(rootView), View.OnClickListener {

  val filterTextView: TextView = rootView.findViewById(R.id.txtItemTreatmentFilter)
  var filterItem: FilterItem? = null

  init {
    filterTextView.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    v.performViewHaptic(HapticFeedbackType.SELECTION)
    // checkNotNull throws IllegalStateException if the chip is clicked before
    // TreatmentFilterAdapter has bound an item.
    clickListener(checkNotNull(filterItem).filter)
  }
}
