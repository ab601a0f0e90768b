/*
 * Covers the sign-up form: a successful registration, the rules that enable the Sign up button,
 * and the conflict on a taken e-mail. openSignUp reaches the form from the welcome screen, fill
 * types all four fields and idles, and tickBothBoxes clicks the two consent boxes. Results are
 * read from the fake backend's user map, the Koin UserRepository and the back stack.
 */
package com.zenrelin.login

import android.app.Activity
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.data.user.model.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Sign up from the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @get:Rule
    val app = AppRule()

    /**
     * Clicks btnSignUp on the welcome screen; on the form the same id is the submit button, which
     * the tests look up again through the fragment that is now primary.
     */
    private fun openSignUp() = app.launch().get().also { activity ->
        activity.view(R.id.btnSignUp).performClick()
        app.idle()
        assertEquals(R.id.signUpFragment, activity.nav.currentDestination?.id)
    }

    /**
     * Retypes every field on each call, so each later fill in formIsValidatedAsTheCodeSays changes
     * only the one value under test.
     */
    private fun Activity.fill(first: String, last: String, email: String, password: String) {
        type(R.id.etxtSignUpFirstName, first)
        type(R.id.etxtSignUpLastName, last)
        type(R.id.etxtSignUpEmail, email)
        type(R.id.passwordEditText, password)
        app.idle()
    }

    /**
     * performClick toggles a box, so calling this twice would untick both boxes; each test calls
     * it once.
     */
    private fun Activity.tickBothBoxes() {
        view(R.id.cbSignUpTermsAndConditions).performClick()
        view(R.id.cbSignUpPrivacyPolicy).performClick()
        app.idle()
    }

    /** A valid form with both boxes ticked: POST register keeps the new user on the server and the app stores them. */
    @Test
    fun validFormRegistersAndLogsIn() {
        val activity = openSignUp()
        activity.fill("Bea", "Moss", "bea@example.com", "Secret123!")
        activity.tickBothBoxes()
        activity.view(R.id.btnSignUp).performClick()
        app.idle(1500)
        // The backend keeps the request's fields as sent, so last_name and the password read back
        // exactly as typed.
        assertEquals("Moss", app.backend.users["bea@example.com"]?.get("last_name"))
        assertEquals("Secret123!", app.backend.users["bea@example.com"]?.get("password"))
        assertEquals("bea@example.com", GlobalContext.get().get<UserRepository>().getCurrentUser()?.email)
        // The sign-up screen must be gone from the back stack, not merely covered by another
        // destination.
        assertTrue(activity.nav.currentBackStack.value.none { it.destination.id == R.id.signUpFragment })
    }

    /**
     * Sign up stays disabled while a field is invalid (empty name, malformed e-mail, a password without a
     * special character) or a box is unticked; it is enabled only with every field valid and both boxes ticked.
     */
    @Test
    fun formIsValidatedAsTheCodeSays() {
        val activity = openSignUp()
        val button = activity.view(R.id.btnSignUp)
        // An empty first name alone keeps the button disabled even with both boxes ticked, and it
        // shows the error label.
        activity.fill("", "Moss", "bea@example.com", "Secret123!")
        activity.tickBothBoxes()
        assertFalse(button.isEnabled)
        assertTrue(activity.view(R.id.signUpErrorLabelComponent).isShown)
        activity.fill("Bea", "Moss", "bea@example", "Secret123!")
        assertFalse(button.isEnabled)
        // "Secret1234" has the length, both cases and digits but no special character, so it tests
        // that one rule alone.
        activity.fill("Bea", "Moss", "bea@example.com", "Secret1234")
        assertFalse(button.isEnabled)
        activity.fill("Bea", "Moss", "bea@example.com", "Secret123!")
        assertTrue(button.isEnabled)
        // Unticking a single box after a valid form disables the button again, so the enabled
        // state follows the boxes as well as the fields.
        activity.view(R.id.cbSignUpPrivacyPolicy).performClick()
        app.idle()
        assertFalse(button.isEnabled)
    }

    /** An e-mail that is already taken: the server answers a conflict, the code's message shows and the loading layer is gone. */
    @Test
    fun takenEmailShowsTheConflictError() {
        app.backend.addUser("ann@example.com", "Secret123!")
        val activity = openSignUp()
        activity.fill("Ann", "Lee", "ann@example.com", "Secret123!")
        activity.tickBothBoxes()
        activity.view(R.id.btnSignUp).performClick()
        app.idle(1500)
        assertEquals(R.id.signUpFragment, activity.nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.error_email_conflict), activity.dialogText())
        // The loading view must be hidden once the error shows, so the failure path also ends the
        // loading state.
        assertFalse(activity.view(R.id.loading).isShown)
    }
}
