/*
 * Factory for the sign-up screen's navigation action to the web view, with the page title and URL
 * as its arguments. The private constructor leaves the companion as the only entry point.
 */
package com.zenrelin.login

import androidx.navigation.NavDirections

/**
 * Navigation actions that leave the sign-up screen.
 */
class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionSignUpFragmentToWebViewFragment(
            WebViewFragmentTitle: String,
            WebViewFragmentURL: String
        ): NavDirections = ActionSignUpFragmentToWebViewFragment(WebViewFragmentTitle, WebViewFragmentURL)
    }
}
