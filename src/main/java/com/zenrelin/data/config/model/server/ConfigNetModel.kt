/*
 * Server JSON payload for Moshi. The snake_case property names match the JSON keys, and all three
 * are nullable.
 */
package com.zenrelin.data.config.model.server

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigNetModel(
    val current_data_version: String?,
    val current_firmware_filename: String?,
    val current_firmware_url: String?
)
