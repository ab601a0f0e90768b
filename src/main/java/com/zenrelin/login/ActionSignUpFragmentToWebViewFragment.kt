/*
 * Navigation action from the sign-up screen to the web view screen, carrying a page title and a
 * URL as string arguments.
 */
package com.zenrelin.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenrelin.R

data class ActionSignUpFragmentToWebViewFragment(
    val WebViewFragmentTitle: String,
    val WebViewFragmentURL: String
) :
    NavDirections {
    /**
     * A new Bundle is built on every read, with the title and URL stored under fixed string keys.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("WebViewFragment_Title", this.WebViewFragmentTitle)
        result.putString("WebViewFragment_URL", this.WebViewFragmentURL)
        return result
    }

    override val actionId: Int get() = R.id.action_signUpFragment_to_webViewFragment
}
