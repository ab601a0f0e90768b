package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File

/**
 * The backend's app-config area: GET config/android/{version} answers the data version and the
 * current firmware file's name and URL (stubs/backend/data/config.json). The firmware files are not
 * served by the API but by a file host beside it, as a CDN would serve them: [files] serves
 * stubs/backend/data/firmware/ under /firmware/ without a session.
 */
class ConfigArea(private val backend: Backend) {

    private val config: MutableMap<String, Any?> = Moshi.Builder().build()
        .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        .fromJson(File("stubs/backend/data/config.json").readText())!!.toMutableMap()

    private val files = FileHost("firmware") { "application/octet-stream" }

    /** Where the file host serves a firmware file. */
    fun firmwareUrl(filename: String) = files.url("firmware/$filename")

    /** Makes another firmware file the current one (it must be in stubs/backend/data/firmware/). */
    fun setCurrentFirmware(filename: String) {
        config["current_firmware_filename"] = filename
    }

    fun handle(call: Backend.Call): Backend.Reply? = when {
        call.method == "GET" && call.path.startsWith("config/android/") -> backend.ok(
            config + ("current_firmware_url" to (config["current_firmware_filename"] as String?)?.let(::firmwareUrl))
        )
        else -> null
    }
}
