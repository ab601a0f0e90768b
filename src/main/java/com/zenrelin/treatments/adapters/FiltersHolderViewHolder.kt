/*
 * Pairs a filter RecyclerView, supplied from outside, with the FrameLayout root that
 * TreatmentsAdapter attaches it into.
 */
package com.zenrelin.treatments.adapters

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class FiltersHolderViewHolder(
  filtersView: RecyclerView,
  layout: FrameLayout
) : RecyclerView.ViewHolder(layout) {

  val filtersRecyclerView: RecyclerView = filtersView
}
