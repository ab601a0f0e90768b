/*
 * Supplies the treatment view model's current content on demand; it is null until content arrives.
 */
package com.zenrelin.treatment.detail

/**
 * The content as it stands, read again whenever a refresh signal arrives.
 */
class ContentStateCombiner(private val viewModel: TreatmentViewModel) : () -> Any? {
    override fun invoke(): Any? = viewModel.contentLiveData.value
}
