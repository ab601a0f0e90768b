package com.zenrelin.login

import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.data.user.model.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** Log in from the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val app = AppRule()

    private fun openLogin() = app.launch().get().also { activity ->
        assertEquals(R.id.welcomeFragment, activity.nav.currentDestination?.id)
        activity.view(R.id.btnLogin).performClick()
        app.idle()
        assertEquals(R.id.loginFragment, activity.nav.currentDestination?.id)
    }

    /** Opens the login screen and submits ann@example.com with [password]. */
    private fun submitLogin(password: String) = openLogin().also { activity ->
        activity.type(R.id.etxtSignInEmail, "ann@example.com")
        activity.type(R.id.passwordEditText, password)
        activity.view(R.id.btnLogin).performClick()
        app.idle(1500)
    }

    /** Good credentials: POST login stores the user, birthday included, and the login graph closes. */
    @Test
    fun goodCredentialsLogInAndCloseTheLoginGraph() {
        app.backend.addUser("ann@example.com", "Secret123!")["birthday"] = "1990-05-01T00:00:00Z"
        val activity = submitLogin("Secret123!")
        assertEquals("ann@example.com", GlobalContext.get().get<UserRepository>().getCurrentUser()?.email)
        assertEquals(Instant.parse("1990-05-01T00:00:00Z").toEpochMilli(), GlobalContext.get().get<UserRepository>().getCurrentUser()?.birthday?.time)
        assertTrue(activity.nav.currentBackStack.value.none { it.destination.id == R.id.graph_login })
    }

    /** A wrong password keeps the screen and shows the code's invalid-credentials message; no user is stored. */
    @Test
    fun wrongCredentialsShowTheInvalidCredentialsError() {
        app.backend.addUser("ann@example.com", "Secret123!")
        val activity = submitLogin("Wrong123!")
        assertEquals(R.id.loginFragment, activity.nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.login_error_invalid_credentials), activity.dialogText())
        assertNull(GlobalContext.get().get<UserRepository>().getCurrentUser())
    }

    /** A malformed e-mail or a weak password shows the error label and keeps the button disabled. */
    @Test
    fun invalidFieldsShowErrorsAndDisableLogin() {
        val activity = openLogin()
        activity.type(R.id.etxtSignInEmail, "ann@")
        activity.type(R.id.passwordEditText, "secret")
        app.idle()
        assertTrue(activity.view(R.id.signInErrorLabelComponent).isShown)
        assertFalse(activity.view(R.id.btnLogin).isEnabled)
        activity.type(R.id.etxtSignInEmail, "ann@example.com")
        activity.type(R.id.passwordEditText, "Secret123!")
        app.idle()
        assertFalse(activity.view(R.id.signInErrorLabelComponent).isShown)
        assertTrue(activity.view(R.id.btnLogin).isEnabled)
    }
}
