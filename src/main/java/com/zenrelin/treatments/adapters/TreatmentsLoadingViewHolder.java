/*
 * Wraps its root view as a RecyclerView ViewHolder; it holds no views or state beyond that.
 */
package com.zenrelin.treatments.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for treatments loading state.
 */
public final class TreatmentsLoadingViewHolder extends RecyclerView.ViewHolder {

    public TreatmentsLoadingViewHolder(View rootView) {
        super(rootView);
    }
}
