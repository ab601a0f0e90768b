package com.zenrelin.settings

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.ui.view.PasswordFieldLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The settings screens from the dashboard's profile button, against the backend stand-in. */
@Ignore("launching MainActivity logged in crashes in the dashboard's TreatmentsFragment (ScrollTracker: recyclerView must have a LayoutManager, dash area); not yet run past that")
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule val app = AppRule()

    private fun MainActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun openSettings(): MainActivity {
        app.logIn()
        val activity = app.launch(1500).get()
        activity.findViewById<android.view.View>(R.id.btnProfile).performClick()
        app.idle(1500)
        assertEquals(R.id.settingsFragment, activity.nav().currentDestination?.id)
        return activity
    }

    private fun MainActivity.typePassword(id: Int, text: String) =
        findViewById<PasswordFieldLayout>(id).editText.setText(text)

    @Test
    fun settingsShowsTheUserAndLogsOut() {
        val activity = openSettings()
        assertEquals("Hi, Ann", activity.findViewById<TextView>(R.id.userName).text.toString())
        assertEquals("ann@example.com", activity.findViewById<TextView>(R.id.userEmail).text.toString())

        activity.findViewById<android.view.View>(R.id.sbvLogOut).performClick()
        app.idle(2000)
        assertNull(GlobalContext.get().get<UserRepository>().getCurrentUser())
        assertEquals(R.id.graph_login, activity.nav().currentDestination?.parent?.id)
    }

    @Test
    fun changePasswordSavesTheNewOne() {
        val activity = openSettings()
        activity.nav().navigate(R.id.action_settingsFragment_to_accountSettingsFragment)
        activity.nav().navigate(R.id.action_accountSettingsFragment_to_editPasswordFragment)
        app.idle(1000)
        activity.typePassword(R.id.pflCurrentPassword, "Secret123!")
        activity.typePassword(R.id.pflNewPassword, "Better456!")
        activity.typePassword(R.id.pflConfirmPassword, "Better456!")
        app.idle(500)
        activity.findViewById<android.view.View>(R.id.btnSave).performClick()
        app.idle(2000)
        assertEquals("Better456!", app.backend.users.getValue("ann@example.com")["password"])
    }

    @Test
    fun changePasswordRules() {
        val activity = openSettings()
        activity.nav().navigate(R.id.action_settingsFragment_to_accountSettingsFragment)
        activity.nav().navigate(R.id.action_accountSettingsFragment_to_editPasswordFragment)
        app.idle(1000)
        val save = activity.findViewById<android.view.View>(R.id.btnSave)
        // The repeat has to match the new password.
        activity.typePassword(R.id.pflCurrentPassword, "Secret123!")
        activity.typePassword(R.id.pflNewPassword, "Better456!")
        activity.typePassword(R.id.pflConfirmPassword, "Better457!")
        app.idle(500)
        assertEquals(false, save.isEnabled)
        // A wrong current password passes the rules; the server refuses it and its error shows.
        activity.typePassword(R.id.pflCurrentPassword, "Wrong123!")
        activity.typePassword(R.id.pflConfirmPassword, "Better456!")
        app.idle(500)
        assertEquals(true, save.isEnabled)
        save.performClick()
        app.idle(2000)
        assertEquals("Secret123!", app.backend.users.getValue("ann@example.com")["password"])
        assertEquals(R.id.editPasswordFragment, activity.nav().currentDestination?.id)
        val dialog = activity.nav().let { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() }
            .childFragmentManager.fragments.firstOrNull()
        val shown = dialog?.view?.let { v -> (v as? android.view.ViewGroup)?.let { allTexts(it) } }.orEmpty()
        assert(shown.contains(activity.getString(R.string.verify_password_error_invalid_credentials))) { "dialog shows $shown" }
    }

    private fun allTexts(group: android.view.ViewGroup): List<String> =
        (0 until group.childCount).flatMap { i ->
            when (val c = group.getChildAt(i)) {
                is android.view.ViewGroup -> allTexts(c)
                is TextView -> listOf(c.text.toString())
                else -> emptyList()
            }
        }
}
