package backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/**
 * A file host beside the API, as a CDN would be: serves the files of stubs/backend/data/[name]/
 * under /[name]/ without a session, each with the content type [contentType] gives it.
 */
class FileHost(name: String, contentType: (File) -> String) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/$name/") { exchange ->
            exchange.use {
                val file = File("stubs/backend/data/$name", it.requestURI.path.substringAfterLast('/'))
                if (file.isFile) {
                    it.responseHeaders.add("Content-Type", contentType(file))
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

    /** Where the file at [path] (e.g. videos/t1.mpd) is served. */
    fun url(path: String) = "http://127.0.0.1:${server.address.port}/$path"

    /** [map] with the relative paths under [keys] (e.g. images/t1.png) turned into their URLs here. */
    fun resolve(map: Map<String, Any?>, vararg keys: String) = map + keys.filter { map[it] != null }.associateWith { url(map[it] as String) }
}
