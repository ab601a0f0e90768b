/*
 * Holds one treatment plan as stored locally. Every constructor parameter has a default and is
 * bound to a snake_case JSON key through @Json, and the plan's days are nested as
 * TreatmentPlanDayLocalModel entries.
 */
package com.zenrelin.data.user.local.model.treatmentplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenrelin.data.user.model.device.ZiipDevice

@JsonClass(generateAdapter = true)
data class TreatmentPlanLocalModel(
    @param:Json(name = "treatplan_id") val id: String = "",
    @param:Json(name = "name") val name: String = "",
    @param:Json(name = "summary") val summary: String = "",
    @param:Json(name = "description") val description: String = "",
    @param:Json(name = "image_url") val imageUrl: String = "",
    @param:Json(name = "start_time") val startDate: Long? = null,
    @param:Json(name = "end_time") val endDate: Long? = null,
    @param:Json(name = "utc_offset") val utcOffset: Long = 0L,
    @param:Json(name = "days") val days: List<TreatmentPlanDayLocalModel> = emptyList(),
    @param:Json(name = "supported_devices") val supportedDevices: List<ZiipDevice> = emptyList(),
) {
    /**
     * True when no day has remaining treatments. A plan with an empty days list also counts as
     * completed, because all() on an empty list returns true.
     */
    val isCompleted: Boolean get() = days.all { it.remainingTreatments.isEmpty() }
}
