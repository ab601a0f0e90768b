/*
 * Converts between a JSON object describing one video's instructions and a
 * VideoInstructionsNetModel, using Moshi. fromJson walks the object's keys once, matches each
 * against a fixed name table, and hands the value to a delegate adapter for its type. It builds
 * the model only after the object closes, so it can check every required key at that point. toJson
 * writes all eighteen keys in table order through the same delegates. The delegates are fetched
 * from the Moshi instance once, at construction, and are reused by every call.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VideoInstructionsNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoInstructionsNetModel>() {
    /**
     * The positions in this table are the indices that selectName returns in fromJson, so
     * reordering it means renumbering the when branches. For example, "status_change_time" sits at
     * index 7 and is handled by branch 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video_id", "name",
            "filename", "upload_filename", "aws_guid", "status", "status_detail",
            "status_change_time", "url_hls", "url_dash", "url_srt", "url_mp4", "url_thumbnail",
            "src_width", "src_height", "src_bucket", "dest_bucket", "segments")

    /**
     * This one non-null String delegate serves every required text key, not only video_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "video_id")

    /**
     * Reads status_change_time through the primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "status_change_time")

    /**
     * A separate delegate for the two optional URLs, url_srt and url_thumbnail, whose null values
     * are kept instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url_srt")

    /**
     * The same Int delegate is used for both src_width and src_height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "src_width")

    /**
     * Builds the parameterized type List<SegmentNetModel> so that Moshi returns a list adapter
     * that decodes each element as a SegmentNetModel.
     */
    private val listOfSegmentNetModelAdapter:
            JsonAdapter<List<SegmentNetModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SegmentNetModel::class.java), emptySet(), "segments")

    override fun toString(): String = "GeneratedJsonAdapter(" + "VideoInstructionsNetModel" + ")"

    override fun fromJson(reader: JsonReader): VideoInstructionsNetModel {
        // Each local starts as null, meaning the key has not been seen yet. If a key appears
        // twice, the later value overwrites the earlier one, so the last occurrence wins.
        var video_id: String? = null
        var name: String? = null
        var filename: String? = null
        var upload_filename: String? = null
        var aws_guid: String? = null
        var status: String? = null
        var status_detail: String? = null
        var status_change_time: Long? = null
        var url_hls: String? = null
        var url_dash: String? = null
        var url_srt: String? = null
        var url_mp4: String? = null
        var url_thumbnail: String? = null
        var src_width: Int? = null
        var src_height: Int? = null
        var src_bucket: String? = null
        var dest_bucket: String? = null
        var segments: List<SegmentNetModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the table index of the next key, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here, immediately, with
                    // unexpectedNull. An absent key is a different case: it is caught after the
                    // loop with missingProperty.
                    video_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video_id",
                    "video_id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                }
                2 -> {
                    filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
                    "filename", reader)
                }
                3 -> {
                    upload_filename = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("upload_filename", "upload_filename", reader)
                }
                4 -> {
                    aws_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aws_guid",
                    "aws_guid", reader)
                }
                5 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status", reader)
                }
                6 -> {
                    status_detail = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("status_detail", "status_detail", reader)
                }
                7 -> {
                    status_change_time = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("status_change_time", "status_change_time", reader)
                }
                8 -> {
                    url_hls = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_hls", 
                    "url_hls", reader)
                }
                9 -> {
                    url_dash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_dash",
                    "url_dash", reader)
                }
                10 -> {
                    // url_srt accepts null, so an explicit null and an absent key both leave it
                    // null.
                    url_srt = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    url_mp4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url_mp4",
                    "url_mp4", reader)
                }
                12 -> {
                    // url_thumbnail follows the same nullable rule as url_srt.
                    url_thumbnail = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    src_width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("src_width",
                    "src_width", reader)
                }
                14 -> {
                    src_height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("src_height",
                    "src_height", reader)
                }
                15 -> {
                    src_bucket = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("src_bucket", "src_bucket", reader)
                }
                16 -> {
                    dest_bucket = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("dest_bucket", "dest_bucket", reader)
                }
                17 -> {
                    // segments must be a non-null array. An empty array [] passes and yields an
                    // empty list.
                    segments = listOfSegmentNetModelAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("segments", "segments", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left positioned after this object for
        // whatever reads next.
        reader.endObject()
        // Each required field is checked here, and the first one still null throws missingProperty
        // before the model is built. url_srt and url_thumbnail pass through as null when absent.
        // For example, a body with every key except "segments" gets through the loop and fails
        // only at this point, naming segments.
        return VideoInstructionsNetModel(
            video_id = video_id ?: throw Util.missingProperty("video_id", "video_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
            upload_filename = upload_filename ?: throw Util.missingProperty("upload_filename",
                    "upload_filename", reader),
            aws_guid = aws_guid ?: throw Util.missingProperty("aws_guid", "aws_guid", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            status_detail = status_detail ?: throw Util.missingProperty("status_detail",
                    "status_detail", reader),
            status_change_time = status_change_time ?: throw
                    Util.missingProperty("status_change_time", "status_change_time", reader),
            url_hls = url_hls ?: throw Util.missingProperty("url_hls", "url_hls", reader),
            url_dash = url_dash ?: throw Util.missingProperty("url_dash", "url_dash", reader),
            url_srt = url_srt,
            url_mp4 = url_mp4 ?: throw Util.missingProperty("url_mp4", "url_mp4", reader),
            url_thumbnail = url_thumbnail,
            src_width = src_width ?: throw Util.missingProperty("src_width", "src_width", reader),
            src_height = src_height ?: throw Util.missingProperty("src_height", "src_height",
                    reader),
            src_bucket = src_bucket ?: throw Util.missingProperty("src_bucket", "src_bucket",
            reader),
            dest_bucket = dest_bucket ?: throw Util.missingProperty("dest_bucket", "dest_bucket",
                    reader),
            segments = segments ?: throw Util.missingProperty("segments", "segments", reader)
        )
    }

    /**
     * A null model is rejected outright; callers who need null output wrap the adapter with
     * nullSafe(), as the message says. Keys are always written in this fixed order, whatever order
     * they had when read.
     */
    override fun toJson(writer: JsonWriter, value_: VideoInstructionsNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("video_id")
        stringAdapter.toJson(writer, value_.video_id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.name("upload_filename")
        stringAdapter.toJson(writer, value_.upload_filename)
        writer.name("aws_guid")
        stringAdapter.toJson(writer, value_.aws_guid)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("status_detail")
        stringAdapter.toJson(writer, value_.status_detail)
        writer.name("status_change_time")
        // status_change_time goes through the long delegate to match how it was read.
        longAdapter.toJson(writer, value_.status_change_time)
        writer.name("url_hls")
        stringAdapter.toJson(writer, value_.url_hls)
        writer.name("url_dash")
        stringAdapter.toJson(writer, value_.url_dash)
        writer.name("url_srt")
        // Uses the nullable delegate so that a null url_srt does not throw.
        nullableStringAdapter.toJson(writer, value_.url_srt)
        writer.name("url_mp4")
        stringAdapter.toJson(writer, value_.url_mp4)
        writer.name("url_thumbnail")
        nullableStringAdapter.toJson(writer, value_.url_thumbnail)
        writer.name("src_width")
        intAdapter.toJson(writer, value_.src_width)
        writer.name("src_height")
        intAdapter.toJson(writer, value_.src_height)
        writer.name("src_bucket")
        stringAdapter.toJson(writer, value_.src_bucket)
        writer.name("dest_bucket")
        stringAdapter.toJson(writer, value_.dest_bucket)
        writer.name("segments")
        // The list delegate writes each segment as an element of a JSON array.
        listOfSegmentNetModelAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }
}
