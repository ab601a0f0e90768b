package backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * The treatment videos' file host, beside the API as a CDN would be: serves stubs/backend/data/videos/
 * (each treatment's DASH manifest and SubRip subtitles) under /videos/ without a session.
 * [resolve] turns the catalogue's relative video paths (videos.instructions.url_*) into its URLs.
 */
class VideoFiles {

    private val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/videos/") { exchange ->
            exchange.use {
                val file = File("stubs/backend/data/videos", it.requestURI.path.substringAfterLast('/'))
                if (file.isFile) {
                    it.responseHeaders.add("Content-Type", if (file.extension == "mpd") "application/dash+xml" else "application/x-subrip")
                    it.sendResponseHeaders(200, file.length())
                    file.inputStream().use { input -> input.copyTo(it.responseBody) }
                } else {
                    it.sendResponseHeaders(404, -1)
                }
            }
        }
        executor = null
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${files.address.port}/$path"

    /** The treatment with its video URLs pointing here. */
    @Suppress("UNCHECKED_CAST")
    fun resolve(treatment: Map<String, Any?>): Map<String, Any?> {
        val video = (treatment["videos"] as Map<String, Any?>?)?.get("instructions") as Map<String, Any?>? ?: return treatment
        val urls = listOf("url_hls", "url_dash", "url_srt", "url_mp4").filter { video[it] != null }
        return treatment + ("videos" to mapOf("instructions" to video + urls.associateWith { url(video[it] as String) }))
    }
}
