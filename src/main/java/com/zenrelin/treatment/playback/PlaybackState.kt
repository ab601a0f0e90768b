/*
 * Immutable snapshot of the playback screen's state; the listener, observer and runnable change it
 * only by copying it with some fields replaced and storing the copy in the view model.
 */
package com.zenrelin.treatment.playback

import com.zenrelin.data.treatment.model.client.SegmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.treatment.playback.PlaybackViewModel.SyncState
import java.net.URI

data class PlaybackState(
    val overlayMode: OverlayMode,
    val syncState: SyncState,
    val treatment: TreatmentRepoModel?,
    val remainingTreatments: List<TreatmentRepoModel>?,
    val currentSegment: SegmentRepoModel,
    val videoUrl: URI,
    val subtitlesUrl: URI?,
    val currentSegmentIndex: Int,
    val segmentCount: Int,
    val syncStartedMillis: Long,
    val isBuffering: Boolean,
    val isPlaying: Boolean,
    val isSeekEnabled: Boolean,
    val isMute: Boolean,
    val isAutoplayEnabled: Boolean,
    val isAutoplayAvailable: Boolean,
    val isSubtitlesEnabled: Boolean,
    val isSubtitlesAvailable: Boolean,
)
