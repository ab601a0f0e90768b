/*
 * Reads and writes VideosNetModel, whose only key, "instructions", is optional and defaults to
 * null. fromJson records in a bit mask which constructor parameters it actually received. If the
 * key was present, it calls the normal constructor. If not, it looks up the Kotlin defaults
 * constructor by reflection, caches it, and lets the default fill the gap.
 */
package com.zenrelin.data.treatment.model.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideosNetModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideosNetModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("instructions")

    private val nullableVideoInstructionsNetModelAdapter: JsonAdapter<VideoInstructionsNetModel?> =
            moshi.adapter(VideoInstructionsNetModel::class.java, emptySet(), "instructions")

    @Volatile
    private var constructorRef: Constructor<VideosNetModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "VideosNetModel" + ")"

    override fun fromJson(reader: JsonReader): VideosNetModel {
        var instructions: VideoInstructionsNetModel? = null
        // A set bit 0 means instructions was not read and should take its default; the mask starts
        // as -1, with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    instructions = nullableVideoInstructionsNetModelAdapter.fromJson(reader)
                    // Reading the key, even as an explicit null, clears bit 0.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 of -1 gives 0xfffffffe, which means every parameter was supplied and the
        // plain constructor is enough. For example, {} leaves mask0 at -1 and takes the else
        // branch.
        return if (mask0 == 0xfffffffe.toInt()) {
            VideosNetModel(
                instructions = instructions
            )
        } else {
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<VideosNetModel> = this.constructorRef ?:
                    VideosNetModel::class.java.getDeclaredConstructor(VideoInstructionsNetModel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the value, the mask that tells the constructor which defaults to apply, and
            // null for the marker parameter.
            localConstructor.newInstance(
                instructions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideosNetModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("instructions")
        nullableVideoInstructionsNetModelAdapter.toJson(writer, value_.instructions)
        writer.endObject()
    }
}
