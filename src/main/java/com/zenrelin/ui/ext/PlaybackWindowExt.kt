/*
 * Playback screen helpers for system UI flags, bar colours, immersive fullscreen and subtitle
 * styling.
 */
package com.zenrelin.ui.ext

import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView

/** ORs the given system UI flags into [flags]. */
fun addSystemUiFlags(flags: Int, vararg added: Int): Int =
    added.fold(flags) { result, flag -> result or flag }

/** Colours the status and navigation bars. */
fun Window.setBarsColor(color: Int) {
    statusBarColor = color
    navigationBarColor = color
}

/**
 * Hides the system bars (immersive) when [fullscreen] is true; false shows them again with the
 * layout kept stable.
 */
fun Fragment.setFullscreen(fullscreen: Boolean) {
    // Without an attached activity there is no window, and nothing changes.
    val decorView = activity?.window?.decorView ?: return
    decorView.systemUiVisibility = if (fullscreen) {
        // Adds to the existing flags. With IMMERSIVE_STICKY, a swipe shows the bars briefly and
        // they hide again.
        addSystemUiFlags(
            decorView.systemUiVisibility,
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            View.SYSTEM_UI_FLAG_FULLSCREEN,
        )
    } else {
        // Replaces the whole value, so any other flag set earlier is cleared too, not just the
        // three above.
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/** White subtitles without a box or window behind them. */
fun SubtitleView.applyVersion2Style() {
    // A black drop shadow keeps white text legible on bright frames; a null typeface means the
    // default.
    setStyle(
        CaptionStyleCompat(
            Color.WHITE,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW,
            Color.BLACK,
            null,
        )
    )
}
