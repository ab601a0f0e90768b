/*
 * Goes through the settings screens of the logged-in app. Every test starts from openSettings,
 * which logs in, launches, taps the dashboard's profile button and checks that navigation landed
 * on settings. Actions are taps and text entries, each followed by an idle long enough for backend
 * requests to finish. The assertions read the backend's users map, the current user from Koin, the
 * navigation destination or the subscription repository. Password fields are set through
 * PasswordFieldLayout's inner EditText. Validation shows both in Save's enabled state and in
 * ValidationLayout error icons.
 */
package com.zenrelin.settings

import android.content.DialogInterface
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.subscription.SubscriptionRepositoryImpl
import com.zenrelin.net.repositories.SubscriptionRepository
import com.zenrelin.ui.view.PasswordFieldLayout
import com.zenrelin.ui.view.ValidationLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screens from the dashboard's profile button, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule val app = AppRule()

    /**
     * Looks up the nav host by its container id; the cast fails if that container holds something
     * else.
     */
    private fun MainActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun openSettings(): MainActivity {
        app.logIn()
        val activity = app.launch(1500).get()
        activity.findViewById<android.view.View>(R.id.btnProfile).performClick()
        app.idle(1500)
        // A failed tap or a slow load stops every test here, instead of surfacing later as a
        // missing view.
        assertEquals(R.id.settingsFragment, activity.nav().currentDestination?.id)
        return activity
    }

    /**
     * Every tap is followed by a 1.5 s idle, so navigation and any request it starts have settled
     * when the caller checks.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        app.idle(1500)
    }

    /**
     * Sets the text without idling, so tests idle after typing before they read validation
     * results.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun MainActivity.typePassword(id: Int, text: String) =
        findViewById<PasswordFieldLayout>(id).editText.setText(text)

    @Test
    fun settingsShowsTheUserAndLogsOut() {
        val activity = openSettings()
        // The name and email come from the backend's user record that logIn set up.
        assertEquals("Hi, Ann", activity.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("ann@example.com", activity.findViewById<TextView>(R.id.userEmail).text.toString())

        activity.findViewById<android.view.View>(R.id.sbvLogOut).performClick()
        app.idle(2000)
        // Logging out clears the current user and moves navigation into the login graph. The test
        // judges that by the parent graph of the current destination.
        assertNull(GlobalContext.get().get<UserRepository>().getCurrentUser())
        assertEquals(R.id.graph_login, activity.nav().currentDestination?.parent?.id)
        // Log out clears the subscription status too: unsubscribed until RevenueCat reports one.
        val subscriptions = GlobalContext.get().get<SubscriptionRepository>() as SubscriptionRepositoryImpl
        // statusSubject holds a wrapper that value?.value unwraps; a null in either place fails
        // the equality.
        assertEquals(SubscriptionRepository.SubscriptionStatus.UNSUBSCRIBED, subscriptions.statusSubject.value?.value)
    }

    @Test
    fun accountSavesTheNewName() {
        val activity = openSettings()
        activity.click(R.id.sbvAccountSettings)
        // The last-name field starts with the backend value. Typing both fields and saving must
        // write both to the user record.
        assertEquals("Lee", activity.findViewById<EditText>(R.id.etxtAccountSettingLastName).text.toString())
        activity.type(R.id.etxtAccountSettingFirstName, "Annie")
        activity.type(R.id.etxtAccountSettingLastName, "Leigh")
        // The idle lets validation enable Save before it is clicked.
        app.idle(300)
        activity.click(R.id.btnSave)
        val user = app.backend.users.getValue("ann@example.com")
        assertEquals("Annie" to "Leigh", user["first_name"] to user["last_name"])
    }

    @Test
    fun accountEmptyNameCannotBeSaved() {
        val activity = openSettings()
        activity.click(R.id.sbvAccountSettings)
        activity.type(R.id.etxtAccountSettingFirstName, "")
        app.idle(300)
        // An empty first name disables Save and shows the error label, with no call to the server.
        assertFalse(activity.findViewById<android.view.View>(R.id.btnSave).isEnabled)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.accountSettingErrorLabelComponent).visibility)
    }

    @Test
    fun deleteAccountAfterConfirmLogsOut() {
        val activity = openSettings()
        activity.click(R.id.sbvAccountSettings)
        activity.click(R.id.btnDeleteAccount)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.idle(2500)
        assertFalse(app.backend.users.containsKey("ann@example.com"))
        assertNull(GlobalContext.get().get<UserRepository>().getCurrentUser())
        assertEquals(R.id.graph_login, activity.nav().currentDestination?.parent?.id)
    }

    @Test
    fun changeEmailAfterVerifyingThePassword() {
        val activity = openSettings()
        activity.click(R.id.sbvAccountSettings)
        activity.click(R.id.btnAccountSettingEmailEdit)
        // The account's current password must pass the check before the new-email screen opens.
        activity.typePassword(R.id.pflVerifyPassword, "Secret123!")
        app.idle(300)
        activity.click(R.id.btnVerifyPasswordNext)
        assertEquals(R.id.newEmailFragment, activity.nav().currentDestination?.id)
        // Back, confirmed, leaves the password check open; Next leads on again.
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle(500)
        // Finds the exit confirmation as the only fragment in the child manager of the current
        // destination, two levels below the activity. single() fails if any other fragment is
        // there.
        val exit = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.single() as androidx.fragment.app.DialogFragment
        // The dialog's top button confirms leaving, and navigation goes back to the password
        // check.
        exit.dialog!!.findViewById<android.view.View>(R.id.btnDialogTop).performClick()
        app.idle(1500)
        assertEquals(R.id.verifyPasswordFragment, activity.nav().currentDestination?.id)
        activity.click(R.id.btnVerifyPasswordNext)
        assertEquals(R.id.newEmailFragment, activity.nav().currentDestination?.id)
        // Once the field is left, the error icon marks a wrong address and not a right one.
        val emailIcon = { text: String ->
            activity.type(R.id.etxtNewEmail, text)
            activity.findViewById<EditText>(R.id.etxtNewEmail).run { onFocusChangeListener.onFocusChange(this, false) }
            app.idle(300)
            activity.findViewById<ValidationLayout>(R.id.vlNewEmail).errorIconVisible
        }
        assertTrue(emailIcon("ann.lee@"))
        assertFalse(emailIcon("ann.lee@example.com"))
        activity.click(R.id.btnSave)
        // On failure the message lists the keys of the users map.
        assert(app.backend.users.containsKey("ann.lee@example.com")) { app.backend.users.keys }
        assertEquals(R.id.accountSettingsFragment, activity.nav().currentDestination?.id)
    }

    @Test
    fun notificationSettingsOpensTheSystemAppSettings() {
        val activity = openSettings()
        activity.click(R.id.sbvNotifications)
        activity.click(R.id.btnNotificationOpenAppSettings)
        // nextStartedActivity takes the intent the button started. It is null if none was started,
        // and the next line then throws.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The data URI names this app's own package, so the system settings screen opens for this
        // app.
        assertEquals("package:" + activity.packageName, intent.dataString)
    }

    @Test
    fun manageSubscriptionWhileNotSubscribed() {
        val activity = openSettings()
        activity.click(R.id.sbvManageSubscription)
        assertEquals(R.id.manageSubscriptionFragment, activity.nav().currentDestination?.id)
        // Nothing has reported an active entitlement: the status never says subscribed.
        val subscriptions = GlobalContext.get().get<SubscriptionRepository>() as SubscriptionRepositoryImpl
        // Only checks that the status is not SUBSCRIBED, so both a null status and unsubscribed
        // pass.
        assert(subscriptions.statusSubject.value?.value != SubscriptionRepository.SubscriptionStatus.SUBSCRIBED)
    }

    @Test
    fun changePasswordSavesTheNewOne() {
        val activity = openSettings()
        activity.click(R.id.sbvAccountSettings)
        activity.click(R.id.btnAccountSettingPasswordEdit)
        activity.typePassword(R.id.pflCurrentPassword, "Secret123!")
        activity.typePassword(R.id.pflNewPassword, "Better456!")
        // The confirmation differs from the new password by one character.
        activity.typePassword(R.id.pflConfirmPassword, "Better457!")
        app.idle(500)
        val save = activity.findViewById<android.view.View>(R.id.btnSave)
        // A repeat that differs keeps Save disabled and marks only the repeat field.
        assertFalse(save.isEnabled)
        // The new password passes on its own, so only the confirm field shows the error.
        assertFalse(activity.findViewById<ValidationLayout>(R.id.vlNewPassword).errorIconVisible)
        assertTrue(activity.findViewById<ValidationLayout>(R.id.vlConfirmPassword).errorIconVisible)
        activity.typePassword(R.id.pflConfirmPassword, "Better456!")
        app.idle(500)
        assertTrue(save.isEnabled)
        save.performClick()
        app.idle(2000)
        // The assertion reads back exactly the password that was typed.
        assertEquals("Better456!", app.backend.users.getValue("ann@example.com")["password"])
    }

    @Test
    fun changePasswordWithAWrongCurrentPasswordShowsTheServerError() {
        val activity = openSettings()
        activity.click(R.id.sbvAccountSettings)
        activity.click(R.id.btnAccountSettingPasswordEdit)
        val save = activity.findViewById<android.view.View>(R.id.btnSave)
        // A wrong current password passes the rules; the server refuses it and its error shows.
        activity.typePassword(R.id.pflCurrentPassword, "Wrong1234!")
        activity.typePassword(R.id.pflNewPassword, "Better456!")
        activity.typePassword(R.id.pflConfirmPassword, "Better456!")
        app.idle(500)
        save.performClick()
        app.idle(2000)
        // The stored password is unchanged, and the screen stays on the edit-password destination.
        assertEquals("Secret123!", app.backend.users.getValue("ann@example.com")["password"])
        assertEquals(R.id.editPasswordFragment, activity.nav().currentDestination?.id)
        // Looks for the error dialog as the first child of the last fragment under the nav host.
        // If it is missing, the text list is empty and the assertion fails with its message.
        val dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
            .childFragmentManager.fragments.firstOrNull()
        val shown = dialog?.view?.let { v -> (v as? android.view.ViewGroup)?.let { allTexts(it) } }.orEmpty()
        assert(shown.contains(activity.getString(R.string.verify_password_error_invalid_credentials))) { "dialog shows $shown" }
    }

    /**
     * Collects the text of every TextView in all nested groups, hidden ones included; the other
     * walks in these tests skip hidden views.
     */
    private fun allTexts(group: android.view.ViewGroup): List<String> =
        (0 until group.childCount).flatMap { i ->
            when (val c = group.getChildAt(i)) {
                is android.view.ViewGroup -> allTexts(c)
                is TextView -> listOf(c.text.toString())
                else -> emptyList()
            }
        }
}
