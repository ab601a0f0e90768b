/*
 * Launches the main Activity under Robolectric, with the rule's backend, and checks where
 * navigation starts: the welcome screen with no stored user, and the dashboard after logging in.
 * logIn must run before launch so the stored session and walk-through flag are present at startup.
 */
package com.zenrelin.android

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.dashboard.DashboardFragment
import com.zenrelin.login.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val app = AppRule()

    /**
     * The single NavHostFragment's child manager reports the destination currently on screen as
     * its primary navigation fragment.
     */
    private fun shownFragment(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment

    /** With no stored user the launcher Activity routes to the welcome screen. */
    @Test
    fun startsOnWelcomeWithoutStoredUser() {
        val activity = app.launch().get()
        assertTrue(shownFragment(activity) is WelcomeFragment)
        // The login button being visible confirms that the welcome layout is the one shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
    }

    /** A logged-in user starts on the dashboard, its bottom navigation on the treatments tab. */
    @Test
    fun startsOnDashboardWhenLoggedIn() {
        // Stores the session before launch, so startup can route straight to the dashboard.
        app.logIn()
        val activity = app.launch().get()
        assertTrue(shownFragment(activity) is DashboardFragment)
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The dashboard's bottom navigation opens on the treatments item, and the plans item stays
        // visible.
        assertEquals(R.id.treatmentsItem, bottomNavigation.selectedItemId)
        assertTrue(bottomNavigation.menu.findItem(R.id.plansItem).isVisible)
    }
}
