package backend

/**
 * The treatment videos' file host, beside the API as a CDN would be: serves stubs/backend/data/videos/
 * (each treatment's DASH manifest and SubRip subtitles) under /videos/ without a session.
 * [resolve] turns the catalogue's relative video paths (videos.instructions.url_*) into its URLs.
 */
class VideoFiles {

    private val files = FileHost("videos") { if (it.extension == "mpd") "application/dash+xml" else "application/x-subrip" }

    /** The treatment with its video URLs pointing here. */
    @Suppress("UNCHECKED_CAST")
    fun resolve(treatment: Map<String, Any?>): Map<String, Any?> {
        val video = (treatment["videos"] as Map<String, Any?>?)?.get("instructions") as Map<String, Any?>? ?: return treatment
        return treatment + ("videos" to mapOf("instructions" to files.resolve(video, "url_hls", "url_dash", "url_srt", "url_mp4")))
    }
}
