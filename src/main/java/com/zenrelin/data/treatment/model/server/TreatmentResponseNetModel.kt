/*
 * Holds one response's treatments, filter names and featured items as three required lists.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TreatmentResponseNetModel(
  public val treatments: List<TreatmentNetModel>,
  public val filters: List<String>,
  public val featured: List<FeaturedNetModel>,
)
