/*
 * Runs the first-run walk-through end to end under Robolectric. The test logs in, clears the
 * completed flag in the user's preference store and launches the app. It then pages to the last
 * page and taps Get started, and checks both the stored flag and the navigation back stack.
 */
package com.zenrelin.ftue

import androidx.viewpager.widget.ViewPager
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.login.nav
import com.zenrelin.login.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The walk-through of a user who has not finished it. */
@RunWith(RobolectricTestRunner::class)
class WalkThroughTest {

    @get:Rule
    val app = AppRule()

    /** The start routes to the walk-through; it pages through four pages; Get started sets the flag and leaves. */
    @Test
    fun getStartedSetsTheCompletedFlagAndLeaves() {
        app.logIn()
        // Casts the Koin-provided repository to its implementation to reach the same preference
        // store that the app reads, so the test and the app share one flag.
        val preferences = (GlobalContext.get().get<UserRepository>() as UserRepositoryImpl).userLocalSource.preferenceStore
        // commit, not apply, writes the value synchronously, so the flag is already false when the
        // launch reads it.
        preferences.sharedPreferences.edit().putBoolean(preferences.ftueCompletedKey(), false).commit()
        val activity = app.launch(1000).get()
        assertEquals(R.id.ftueWalkThroughFragment, activity.nav.currentDestination?.id)
        val pager = activity.view(R.id.viewPager) as ViewPager
        assertEquals(4, pager.adapter?.count)
        // Jumps straight to the last of the four pages, index 3, before Get started is tapped.
        pager.currentItem = 3
        app.idle()
        activity.view(R.id.btnFtueGetStarted).performClick()
        app.idle()
        assertTrue(preferences.sharedPreferences.getBoolean(preferences.ftueCompletedKey(), false))
        // Checks the whole back stack rather than only the current destination, so the
        // walk-through graph must be popped, not merely covered.
        assertTrue(activity.nav.currentBackStack.value.none { it.destination.id == R.id.graph_ftue })
    }
}
