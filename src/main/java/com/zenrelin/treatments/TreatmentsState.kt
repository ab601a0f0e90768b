/*
 * An immutable snapshot of the treatments screen: filter chips, list rows, raw treatments,
 * featured items and the featured selection index.
 */
package com.zenrelin.treatments

import com.zenrelin.data.treatment.model.client.FeaturedRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel

data class TreatmentsState(
    val filterItems: List<FilterItem>,
    val listItems: List<TreatmentsListItem>,
    val treatments: List<TreatmentRepoModel>,
    val featuredItems: List<FeaturedRepoModel>,
    val featuredSelection: Int
)
