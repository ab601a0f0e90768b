/*
 * Describes one treatment plan as it arrives from the network, mapping each property to its JSON
 * key. Every property has a default (empty text, empty list, null date, zero offset), so a key
 * absent from the JSON takes that value instead of failing.
 */
package com.zenrelin.data.user.net.model.response.treatmentplan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * With adapter generation on, Moshi pairs this class with TreatmentPlanNetModelJsonAdapter instead
 * of reading it by reflection.
 */
@JsonClass(generateAdapter = true)
data class TreatmentPlanNetModel(
    // 疗程id
    @Json(name = "treatplan_id")
    val id: String = "",
    // 疗程名称
    @Json(name = "name")
    val name: String = "",
    // 简介
    @Json(name = "summary")
    val summary: String = "",
    // 描述
    @Json(name = "description")
    val description: String = "",
    // 图片地址
    @Json(name = "image_url")
    val imageUrl: String = "",
    // 疗程开始日期
    @Json(name = "start_time")
    val startDate: Date? = null,
    // 疗程结束日期
    @Json(name = "end_time")
    val endDate: Date? = null,
    // 时区偏移
    @Json(name = "utc_offset")
    val utcOffsetMinutes: Long = 0L,
    // 疗程每日安排
    @Json(name = "days")
    val days: List<TreatmentPlanDayNetModel> = emptyList(),
    // 支持的设备
    @Json(name = "supported_devices")
    val supportedDevices: List<String> = emptyList(),
)
