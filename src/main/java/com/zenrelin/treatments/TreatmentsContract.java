package com.zenrelin.treatments;

import com.zenrelin.ui.fragments.PageChangeListener;

/**
 * Declares nothing of its own; implementers need only PageChangeListener's methods.
 */
public interface TreatmentsContract extends PageChangeListener {
}
