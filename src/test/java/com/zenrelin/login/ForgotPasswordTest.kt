/*
 * Goes from the welcome screen through log-in to forgot password. The test checks the e-mail
 * field's validation, then confirms that a reset request for a registered address ends in a dialog
 * that quotes the address.
 */
package com.zenrelin.login

import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.ui.view.ValidationLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forgot password from the log-in screen. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @get:Rule
    val app = AppRule()

    /** A malformed e-mail shows its error once the field is left; POST reset_password for a known e-mail, then the sent dialog names the address. */
    @Test
    fun resetRequestShowsTheSentDialog() {
        // Registers the account on the fake backend so that the reset request names a known
        // e-mail.
        app.backend.addUser("ann@example.com", "Secret123!")
        val activity = app.launch().get()
        activity.view(R.id.btnLogin).performClick()
        app.idle()
        activity.view(R.id.btnForgotPassword).performClick()
        app.idle()
        assertEquals(R.id.forgotPasswordFragment, activity.nav.currentDestination?.id)
        // type leaves the field after setting the text, and leaving it is what makes the
        // malformed-address error appear for the check that follows.
        activity.type(R.id.etxtForgotPasswordEmail, "ann@")
        app.idle()
        assertNotNull((activity.view(R.id.vlForgotPasswordEmail) as ValidationLayout).error)
        activity.type(R.id.etxtForgotPasswordEmail, "ann@example.com")
        app.idle()
        activity.view(R.id.btnPasswordReset).performClick()
        // Idles for longer than after the plain clicks, because the reset request goes to the
        // backend before the dialog opens.
        app.idle(1500)
        // The expected text is built from the app's own format string with the address, so it
        // matches whatever wording the resources hold.
        assertEquals(activity.getString(R.string.forgot_password_success_message, "ann@example.com"), activity.dialogText())
    }
}
