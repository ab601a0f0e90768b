/*
 * A list row wrapping one treatment, with its item id taken from the treatment's hashCode.
 */
package com.zenrelin.treatments

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel

data class TreatmentItem(
    val treatment: TreatmentRepoModel,
) : TreatmentsListItem() {
    override fun getItemId(): Long = treatment.hashCode().toLong()
}
