/*
 * Wraps one root view as a RecyclerView ViewHolder and keeps no further state.
 */
package com.zenrelin.treatments.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for treatments empty state.
 */
public final class TreatmentsEmptyViewHolder extends RecyclerView.ViewHolder {

    public TreatmentsEmptyViewHolder(View rootView) {
        super(rootView);
    }
}
