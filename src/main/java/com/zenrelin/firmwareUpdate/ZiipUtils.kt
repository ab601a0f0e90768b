/*
 * Downloads a firmware image over HTTP or HTTPS with one shared OkHttpClient. The URL's scheme and
 * file name are checked before any request is made.
 */
package com.zenrelin.firmwareUpdate

import java.io.File
import java.io.IOException
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request

object ZiipUtils {

    /**
     * A single client for every download, so its connection pool and threads are reused.
     */
    private val httpClient = OkHttpClient()

    /**
     * Downloads the firmware image at firmwareUrl into the temporary directory, under the URL's
     * file name, and returns the file. Only http(s) URLs of a ".bin" file are allowed; anything
     * else, or a failed download, throws.
     */
    @JvmStatic
    fun downloadAllowedFirmwareFileOrThrow(firmwareUrl: URL?): File {
        if (firmwareUrl == null) throw IllegalArgumentException("No firmware URL")
        if (firmwareUrl.protocol != "https" && firmwareUrl.protocol != "http") {
            throw IllegalArgumentException("Firmware URL not allowed: $firmwareUrl")
        }
        val fileName = firmwareUrl.path.substringAfterLast('/')
        if (!fileName.endsWith(".bin")) {
            throw IllegalArgumentException("Firmware file not allowed: $fileName")
        }
        val request = Request.Builder().url(firmwareUrl).build()
        // execute() blocks the calling thread, so callers must run this off the Android main
        // thread. use closes the response on every exit, including the throws below.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Firmware download failed: HTTP ${response.code}")
            val body = response.body ?: throw IOException("Firmware download returned no body")
            val file = File(System.getProperty("java.io.tmpdir"), fileName)
            // outputStream() truncates, so an existing file with the same name in the temporary
            // directory is overwritten.
            file.outputStream().use { output -> body.byteStream().copyTo(output) }
            return file
        }
    }
}
