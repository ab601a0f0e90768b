/*
 * Maps the JSON strings free and premium to the two tiers.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.Json

public enum class TreatmentTierNetModel {
  @Json(name = "free")
  FREE,
  @Json(name = "premium")
  PREMIUM,
}
