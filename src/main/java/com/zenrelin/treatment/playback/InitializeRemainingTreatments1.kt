/*
 * Handles the I7.d_2 result of loading treatments: a_2 clears the remaining list, b_2 changes
 * nothing, and c_2 supplies repository models for the autoplay queue.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel

private class InitializeRemainingTreatments1(
    private val viewModel: PlaybackViewModel,
    private val remainingTreatmentIdList: List<String>,
) : (I7.d_2) -> Unit {
    override fun invoke(result: I7.d_2) {
        when (result) {
            is I7.a_2 -> viewModel.clearRemainingTreatments()
            is I7.b_2 -> Unit
            is I7.c_2 -> {
                @Suppress("UNCHECKED_CAST")
                val treatmentList = result.a as List<TreatmentRepoModel>
                // The queue is built only when none is set yet, so a later result never replaces
                // it.
                if (viewModel.state.remainingTreatments == null) {
                    val autoplayTreatmentList = buildList {
                        // Walking the id list rather than the loaded models keeps the requested
                        // order and drops ids with no match, e.g. ids [b, x, a] with models a and
                        // b give [b, a].
                        remainingTreatmentIdList.forEach { treatmentId ->
                            val autoplayTreatment = treatmentList.find { it.id == treatmentId }
                            if (autoplayTreatment != null) {
                                add(autoplayTreatment)
                            }
                        }
                    }
                    viewModel.setState(
                        viewModel.state.copy(
                            remainingTreatments = autoplayTreatmentList,
                            shouldAutoplay = true,
                        )
                    )
                }
            }
        }
    }
}
