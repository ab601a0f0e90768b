/*
 * Shows a fixed run of six placeholder rows. The layout is picked once from the constructor's
 * shimmerType, not per position. TYPE_TREATMENTS_HEADER inflates the filter shimmer with
 * TreatmentsLoadingViewHolder, and any other value inflates the treatment shimmer with
 * TreatmentsEmptyViewHolder. Binding only casts the holder, so every row looks the same.
 */
package com.zenrelin.treatments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R

class ShimmeringAdapter(val shimmerType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  init {
    if (shimmerType != TYPE_TREATMENTS) {
      // getItemId returns the position. The count never changes, so each id stays tied to one row.
      setHasStableIds(true)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (shimmerType) {
      TYPE_TREATMENTS_HEADER -> {
        val view = inflater.inflate(R.layout.item_shimmering_filter, parent, false)
        TreatmentsLoadingViewHolder(view)
      }
      else -> {
        val view = inflater.inflate(R.layout.item_shimmering_treatment, parent, false)
        TreatmentsEmptyViewHolder(view)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (shimmerType) {
      TYPE_TREATMENTS_HEADER -> {
        holder as TreatmentsLoadingViewHolder
      }
      else -> {
        holder as TreatmentsEmptyViewHolder
      }
    }
  }

  override fun getItemCount(): Int {
    // The count is constant, so the number of placeholders does not depend on any data.
    return 6
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  companion object {
    const val TYPE_TREATMENTS_HEADER = 0
    const val TYPE_TREATMENTS = 1
  }
}
