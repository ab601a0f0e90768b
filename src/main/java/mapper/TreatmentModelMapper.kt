/*
 * Converts the server's treatment models to TreatmentRepoModel, one call per treatment, and
 * rewraps the list in a Response with the same status, code and extra data. Missing optional texts
 * and lists become empty, an unknown intensity becomes LOW, a missing tier becomes UNKNOWN and
 * unknown device names are dropped. Video and subtitle links are parsed with URI.create here, so a
 * malformed URL string makes the mapping throw IllegalArgumentException.
 */
package mapper

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.treatment.model.client.RecommendationRepoModel
import com.zenrelin.data.treatment.model.client.SegmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentIntensity
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentTier
import com.zenrelin.data.treatment.model.server.AllTreatmentsResponseNetModel
import com.zenrelin.data.treatment.model.server.TreatmentNetModel
import com.zenrelin.data.treatment.model.server.TreatmentTierNetModel
import com.zenrelin.data.user.model.device.ZiipDevice
import java.net.URI

/**
 * Maps the treatments of the backend's response to the client models; the response envelope is
 * kept as it is.
 */
class TreatmentModelMapper {

    /**
     * A null data or a null treatments list gives null data, not an empty list. Otherwise each
     * treatment goes through map(TreatmentNetModel).
     */
    fun map(response: Response<AllTreatmentsResponseNetModel?>): Response<List<TreatmentRepoModel>?> =
        Response(
            status = response.status,
            code = response.code,
            extraData = response.extraData,
            data = response.data?.treatments?.map(::map),
        )

    /**
     * Falls back field by field. The thumbnail comes from thumbnail_image_url, else image_url,
     * else "". The video comes from the HLS URL of the instruction video, else
     * instructions.video_url.
     */
    fun map(treatment: TreatmentNetModel): TreatmentRepoModel {
        // The instruction video block, null when the treatment has none; segments, video and
        // subtitles read it. Without it, segments are empty and the subtitle URI is null.
        val video = treatment.videos?.instructions
        // program_data, overview, duration and supported_devices are read without any fallback.
        // Device names match ZiipDevice constant names case-insensitively, so a lower-case
        // spelling of a constant's name still matches.
        return TreatmentRepoModel(
            treatmentNumber = treatment.program_data.number,
            recommendations = treatment.recommendations.orEmpty()
                .map { RecommendationRepoModel(it.span.orEmpty(), it.text.orEmpty()) },
            segments = video?.segments.orEmpty()
                .map { SegmentRepoModel(it.name, it.start_seconds, it.end_seconds) },
            filters = treatment.filters.orEmpty(),
            waveforms = treatment.program_data.waveforms,
            description = treatment.overview.caption,
            duration = treatment.duration,
            id = treatment.treatment_id,
            name = treatment.name,
            shareUrl = treatment.share_url.orEmpty(),
            thumbnailDescription = treatment.caption,
            thumbnailUrl = treatment.thumbnail_image_url ?: treatment.image_url.orEmpty(),
            // An unknown intensity key reads as LOW.
            intensity = TreatmentIntensity.values().firstOrNull { it.key == treatment.intensity }
                ?: TreatmentIntensity.LOW,
            treatmentTier = when (treatment.tier) {
                // This when is used as an expression with no else, so a new TreatmentTierNetModel
                // constant stops it compiling until it is mapped here.
                TreatmentTierNetModel.FREE -> TreatmentTier.FREE
                TreatmentTierNetModel.PREMIUM -> TreatmentTier.PREMIUM
                // A response with no tier maps to UNKNOWN, not FREE.
                null -> TreatmentTier.UNKNOWN
            },
            videoUri = URI.create(video?.url_hls ?: treatment.instructions.video_url),
            subtitlesUri = video?.url_srt?.let(URI::create),
            // Device names the app does not know are left out.
            supportedDevices = treatment.supported_devices.mapNotNull { name ->
                ZiipDevice.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            },
        )
    }
}
