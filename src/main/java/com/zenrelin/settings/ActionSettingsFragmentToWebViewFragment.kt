/*
 * Describes the navigation from settings to the web view screen, packing a title and URL into a
 * Bundle under two fixed string keys.
 */
package com.zenrelin.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrelin.R

data class ActionSettingsFragmentToWebViewFragment(val WebViewFragmentTitle:String,val WebViewFragmentURL:String) :
        NavDirections {
    override val actionId: Int = R.id.action_settingsFragment_to_webViewFragment

    /**
     * A new Bundle is built on each read, so one caller's changes never reach the next.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("WebViewFragment_Title",this.WebViewFragmentTitle)
        result.putString("WebViewFragment_URL",this.WebViewFragmentURL)
        return result
    }
}
