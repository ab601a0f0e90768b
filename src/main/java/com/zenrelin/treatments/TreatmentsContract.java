package com.zenrelin.treatments;

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel;
import com.zenrelin.ui.fragments.PageChangeListener;

/**
 * The host of the treatments tab: it opens a treatment's details.
 */
public interface TreatmentsContract extends PageChangeListener {
    void openTreatmentDetails(TreatmentRepoModel treatment);
}
