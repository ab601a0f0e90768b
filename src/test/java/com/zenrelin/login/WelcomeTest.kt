/*
 * Checks the welcome screen's navigation: its two buttons reach sign-up and log-in, and the
 * privacy link in the terms text opens the in-app web view. The link is fired by calling its
 * ClickableSpan directly. The loaded URL is read through Robolectric's WebView shadow.
 */
package com.zenrelin.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.zenrelin.AppRule
import com.zenrelin.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The welcome screen's buttons and links, and the web view they open. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @get:Rule
    val app = AppRule()

    /** Sign up and Log in lead to their screens. */
    @Test
    fun buttonsLeadToSignUpAndLogIn() {
        val activity = app.launch().get()
        activity.view(R.id.btnSignUp).performClick()
        app.idle()
        assertEquals(R.id.signUpFragment, activity.nav.currentDestination?.id)
        // Going back returns to the welcome screen, so the btnLogin found next is the welcome
        // screen's button.
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        activity.view(R.id.btnLogin).performClick()
        app.idle()
        assertEquals(R.id.loginFragment, activity.nav.currentDestination?.id)
    }

    /** The privacy link opens the web view with the link's title and the app's privacy URL. */
    @Test
    fun privacyLinkOpensTheWebView() {
        val activity = app.launch().get()
        val text = (activity.view(R.id.txtTermsAndConditionsAndPrivacyPolicy) as TextView).text as Spanned
        // Collects every ClickableSpan across the whole text, in span order.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        // Treats the last clickable span as the privacy link, so the test depends on the privacy
        // span coming after the terms span in the text.
        spans.last().onClick(activity.view(R.id.txtTermsAndConditionsAndPrivacyPolicy))
        app.idle()
        assertEquals(R.id.webViewFragment, activity.nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.privacy_policy), (activity.view(R.id.topBarText) as TextView).text.toString())
        // The expected URL is taken from the Koin definition named PRIVACY_POLICY_URL rather than
        // written into the test.
        val url = GlobalContext.get().get<String>(named("PRIVACY_POLICY_URL"))
        // The shadow's lastLoadedUrl records what loadUrl was given, since Robolectric's WebView
        // does not fetch pages.
        assertEquals(url, shadowOf(activity.view(R.id.webView) as WebView).lastLoadedUrl)
    }
}
