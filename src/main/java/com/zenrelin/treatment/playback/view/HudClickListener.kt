/*
 * Dispatches clicks from HUD buttons to the PlaybackFragment that is the HUD's listener, and does
 * nothing when there is no listener. Mode 0 calls the player with true and may re-render content,
 * and mode 1 calls it with false. Any other mode plays the next item while the autoplay countdown
 * overlay is showing; otherwise it gives haptic feedback, seeks to the second segment and may
 * re-render.
 */
package com.zenrelin.treatment.playback.view

import android.view.View
import com.zenrelin.treatment.playback.PlaybackFragment
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.viewModels.postEvent
import events.Event
import java.util.concurrent.TimeUnit

/** Click handler for the HUD's playback buttons; [mode] selects which button it serves. */
class HudClickListener(
    val hud: HudView,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> when (val listener = hud.listener) {
                null -> Unit
                else -> {
                    val fragment = listener as PlaybackFragment
                    fragment.player.h0(true)
                    val player = fragment.player
                    player.U1()
                    // pendingSourceLoad is set before renderCurrentContent, so a later click skips
                    // the render for as long as the flag stays set.
                    if (player.k.X1.f != null && !fragment.pendingSourceLoad) {
                        fragment.pendingSourceLoad = true
                        fragment.renderCurrentContent()
                    }
                }
            }

            // Mode 1 passes false to the same player call that mode 0 passes true to.
            1 -> when (val listener = hud.listener) {
                null -> Unit
                else -> (listener as PlaybackFragment).player.h0(false)
            }

            else -> when (hud.content?.overlayMode) {

                // During the countdown overlay, the click only advances to the next item, with no
                // haptic feedback and no seek.
                OverlayMode.AUTOPLAY_COUNTDOWN -> {
                    hud.listener?.let {
                        (it as PlaybackFragment).viewModel.playNext()
                    }
                }

                else -> {
                    // The non-null assertion throws if onClick is called with a null view.
                    v!!.performViewHaptic(HapticFeedbackType.IMPACT)
                    hud.listener?.let {
                        val viewModel = (it as PlaybackFragment).viewModel
                        // Jump to the start of the second segment, if there is one
                        viewModel.state.treatment?.let { currentTreatment ->
                            currentTreatment.segments.getOrNull(1)?.let { segment ->
                                postEvent(
                                    viewModel.seekEvent,
                                    Event(TimeUnit.SECONDS.toMillis(segment.startTimeSeconds))
                                )
                            }
                        }

                        // The seek event is posted before this render check. For example, a second
                        // segment starting at 45 s seeks to 45000 ms, and a single-segment
                        // treatment posts no seek.
                        val player = it.player

                        player.U1()
                        if (player.k.X1.f != null && !it.pendingSourceLoad) {
                            it.pendingSourceLoad = true
                            it.renderCurrentContent()
                        }
                    }
                }
            }
        }
    }

}
