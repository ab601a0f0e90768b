/*
 * Picks the player view's resize mode from the stored width and height: zoom when both exceed 1 or
 * neither does, fit when only one does.
 */
package dispatch

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zenrelin.treatment.databinding.FragmentPlaybackBinding
import com.zenrelin.treatment.playback.PlaybackFragment
import support.FragmentBindingHolder

class AspectRatioUpdater(val frameLayout: AspectRatioFrameLayout) : Runnable {
    var width = 0f
    var height = 0f
    var scheduled = false

    override fun run() {
        // Cleared before the early returns, so the flag is reset even when no listener is attached
        // or the fragment has no view.
        scheduled = false
        val listener = frameLayout.d ?: return
        val holder = listener as FragmentBindingHolder
        val fragment = holder.first as PlaybackFragment
        val binding = holder.second as FragmentPlaybackBinding
        val fragmentView = fragment.view
        if (fragmentView != null) {
            val rotated1 = height > 1f && width > 1f
            val rotated2 = !(height > 1f) && !(width > 1f)
            // Example: width 1.5 and height 2 give zoom, width 0.5 and height 0.5 give zoom, width
            // 1.5 and height 0.5 give fit.
            val product = if (rotated1 or rotated2)
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            binding.playerView.setResizeMode(product)
        }
    }
}
