/*
 * Bundles the treatments with their filter strings and featured entries into one Parcelable value.
 */
package com.zenrelin.data.treatment.model.client

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TreatmentResponseRepoModel(
    val treatments: List<TreatmentRepoModel>,
    val filters: List<String>,
    val featured: List<FeaturedRepoModel>
): Parcelable
