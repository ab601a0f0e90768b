/*
 * Holds one treatment as decoded from server JSON, with property names matching the JSON keys
 * exactly.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

/**
 * Moshi code generation builds the adapter. Missing keys take the declared defaults, so an absent
 * supported_devices becomes an empty list, while absent or null non-null fields without defaults
 * make parsing throw.
 */
@JsonClass(generateAdapter = true)
data class TreatmentNetModel(
    val intensity: Int,
    val recommendations: List<RecommendationNetModel>? = null,
    val filters: List<String>? = null,
    val tags: List<String>? = null,
    val overview: OverviewNetModel,
    val program_data: ProgramDataNetModel,
    val caption: String,
    val duration: String,
    val image_url: String? = null,
    val landing_image_url: String? = null,
    val name: String,
    val share_url: String? = null,
    val thumbnail_image_url: String? = null,
    val treatment_id: String,
    val instructions: TreatmentInstructionsNetModel,
    val tier: TreatmentTierNetModel? = null,
    val videos: VideosNetModel? = null,
    val supported_devices: List<String> = emptyList()
)
