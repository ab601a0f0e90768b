package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

/**
 * The backend's treatment catalogue: all treatments, the featured ones and the user's treatment
 * list (with its filters), from stubs/backend/data/treatments.json. Each user's list starts as the
 * catalogue's library and is kept per user.
 */
class Catalogue(private val backend: Backend) {

    @Suppress("UNCHECKED_CAST")
    private val data = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).fromJson(File("stubs/backend/data/treatments.json").readText())!!

    private val videos = VideoFiles()

    @Suppress("UNCHECKED_CAST")
    val treatments get() = (data["treatments"] as List<Map<String, Any?>>)
        .map { backend.images.resolve(videos.resolve(it), "image_url", "thumbnail_image_url") }

    @Suppress("UNCHECKED_CAST")
    private fun library(call: Backend.Call) =
        call.user.getOrPut("treatments") { (data["library"] as List<String>).toMutableList() } as MutableList<String>

    fun handle(call: Backend.Call): Backend.Reply? = when (call.route) {
        "GET treatments_all" -> backend.ok(mapOf("treatments" to treatments))
        "GET treatments_featured" -> backend.ok(mapOf("featured" to data["featured"]))
        "GET treatments_list" -> backend.ok(
            mapOf("filters" to data["filters"], "treatments" to library(call).map { mapOf("treatment_id" to it) })
        )
        else -> null
    }
}
