/*
 * Each constructor stores an untyped source and payload plus a mode number, and onClick casts them
 * back to the types that constructor put there.
 */
package ui.text

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import app.ui.spacing.UnderlinedClickableSpan
import com.zenrelin.R
import com.zenrelin.settings.ActionSettingsFragmentToWebViewFragment
import com.zenrelin.settings.SettingsFragment
import com.zenrelin.ui.ext.navigateToDirection

/**
 * Mode 0 hands the span's URL, without escaped surrounding quotes, to a callback;
 * mode 1 opens the given link in the settings web view.
 */
class UrlSpanClickHandler: UnderlinedClickableSpan {
    /**
     * Holds the callback in mode 0 and the SettingsFragment in mode 1; payload holds the URLSpan
     * or the link string respectively.
     */
    private val source: Any
    private val payload: Any
    private val mode: Int

    constructor(onLinkClicked: (String) -> Unit, urlSpan: URLSpan, context: Context) : super(context) {
        source = onLinkClicked
        payload = urlSpan
        mode = 0
    }

    constructor(settingsFragment: SettingsFragment, link: String, context: Context) : super(context) {
        source = settingsFragment
        payload = link
        mode = 1
    }

    override fun onClick(widget: View) {
        // Any mode other than 0 takes the web view branch.
        when (mode) {
            0 -> {
                // Cancels deferred input events already posted for this view before the callback
                // runs.
                widget.cancelPendingInputEvents()
                // Only an escaped quote pair is stripped: a URL reading \"abc\" becomes abc, while
                // one without that prefix or suffix passes unchanged.
                @Suppress("UNCHECKED_CAST")
                (source as ((String) -> Unit)).invoke(
                    (payload as URLSpan).url
                        .removePrefix("\\\"")
                        .removeSuffix("\\\"")
                )
            }
            else -> {
                (source as SettingsFragment).navigateToDirection(
                    ActionSettingsFragmentToWebViewFragment(
                        (source as SettingsFragment).getString(R.string.icp_webview_title),
                        payload as String
                    )
                )
            }
        }
    }
}
