/*
 * Lists filter chips from filterItems, which callers fill directly. Each bound holder receives its
 * FilterItem, so a tap reports that item's filter string to clickListener. A chip's activated
 * state mirrors isSelected.
 */
package com.zenrelin.treatments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.treatments.FilterItem

class TreatmentFilterAdapter(
  val clickListener: (filter: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Nothing here calls notify when this list changes, so the caller must notify after editing it.
   */
  val filterItems = ArrayList<FilterItem>()

  init {
    setHasStableIds(true)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val rootView = inflater.inflate(R.layout.item_filter, parent, false)
    return TreatmentFilterViewHolder(rootView, clickListener)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val vh = holder as TreatmentFilterViewHolder
    val item = filterItems[position]

    // This is set before any tap can be handled, because the holder's onClick needs it to be
    // non-null.
    vh.filterItem = item
    vh.rootView.isActivated = item.isSelected
    vh.filterTextView.text = item.filter
  }

  override fun getItemCount(): Int {
    return filterItems.size
  }

  override fun getItemId(position: Int): Long {
    // Ids come from filterHash, not from the position, so RecyclerView can follow a chip when the
    // list changes. Stable ids must differ between the items in the list.
    return filterItems[position].filterHash
  }
}
