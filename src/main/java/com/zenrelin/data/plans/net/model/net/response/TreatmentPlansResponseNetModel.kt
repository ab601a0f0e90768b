/*
 * Moshi-parsed list of treatment plans; if the treat_plans key is absent, the generated adapter
 * uses the empty-list default.
 */
package com.zenrelin.data.plans.net.model.net.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.user.net.model.response.treatmentplan.TreatmentPlanNetModel

@JsonClass(generateAdapter = true)
data class TreatmentPlansResponseNetModel(
    @Json(name = "treat_plans")
    val treatmentPlans: List<TreatmentPlanNetModel> = emptyList()
)
