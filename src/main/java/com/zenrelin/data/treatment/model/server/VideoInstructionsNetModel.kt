/*
 * Describes one instruction video as the server sends it: storage buckets, streaming URLs,
 * processing status and its segments.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonClass

/**
 * JSON keys equal the property names, and only url_srt and url_thumbnail accept null.
 */
@JsonClass(generateAdapter = true)
data class VideoInstructionsNetModel(
        val video_id: String,
        val name: String,
        val filename: String,
        val upload_filename: String,
        val aws_guid: String,
        val status: String,
        val status_detail: String,
        val status_change_time: Long,
        val url_hls: String,
        val url_dash: String,
        val url_srt: String?,
        val url_mp4: String,
        val url_thumbnail: String?,
        val src_width: Int,
        val src_height: Int,
        val src_bucket: String,
        val dest_bucket: String,
        val segments: List<SegmentNetModel>
)
