/*
 * Stores a fetched treatment as both the view model's treatment and its content.
 */
package com.zenrelin.treatment.detail

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel

/**
 * Hands a fetched treatment to the view model; it arrives on the work scheduler, so values are
 * posted.
 */
class RefreshContentCallback(private val viewModel: TreatmentViewModel) : (TreatmentRepoModel) -> Unit {
    override fun invoke(treatment: TreatmentRepoModel) {
        // postValue delivers on the main thread later, so a read right after this still sees the
        // old values.
        viewModel.treatmentLiveData.postValue(treatment)
        viewModel.contentLiveData.postValue(treatment)
    }
}
