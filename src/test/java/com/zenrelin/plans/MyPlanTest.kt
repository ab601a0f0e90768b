/*
 * Tests the My plan tab against a treatment plan stored on the fake backend for the logged-in
 * user. startGlowWeek starts plan p1 through the app's repository, then edits the backend's day
 * maps to mark chosen days as done. openMyPlan launches the app and selects the plans tab. The
 * plan screens nest fragments and dialogs, so the helpers walk every fragment manager to find the
 * screens and dialog texts. menu drives the more-options popup through Robolectric's
 * ShadowPopupMenu.
 */
package com.zenrelin.plans

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.plans.myplan.MyPlanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Instant
import java.time.ZonedDateTime

/** My plan with a current plan of the backend user. */
@RunWith(RobolectricTestRunner::class)
class MyPlanTest {

    @get:Rule
    val app = AppRule()

    /**
     * A getter, so each read looks up the backend's current map for the user; the !! throws if the
     * user is missing.
     */
    private val user get() = app.backend.users["ann@example.com"]!!

    /**
     * Read again on each access, so after a cancel or a deletion it is null rather than the old
     * map.
     */
    @Suppress("UNCHECKED_CAST")
    private val plan get() = user["treatment_plan"] as Map<String, Any?>?

    /** Signs in and starts Glow Week through the app's repository; [completeDays] have all treatments done now. */
    @Suppress("UNCHECKED_CAST")
    private fun startGlowWeek(vararg completeDays: Int) {
        app.logIn()
        // blockingLast waits for the repository's stream to finish, so the backend already holds
        // the plan before its days are edited.
        GlobalContext.get().get<TreatmentPlanRepositoryImpl>().setTreatmentPlan("p1", ZonedDateTime.now()).blockingLast()
        (plan!!["days"] as List<MutableMap<String, Any?>>).filter { (it["day"] as Number).toInt() in completeDays }.forEach { day ->
            (day["remaining"] as MutableList<String>).clear()
            // A completed day is left with no remaining treatments and gets one completion per
            // treatment, each stamped with the current time.
            day["completions"] = (day["treatments"] as List<String>).map {
                mapOf("treatment_id" to it, "name" to it, "time" to Instant.now().toString())
            }
        }
    }

    private fun FragmentActivity.all(): List<Fragment> {
        // Depth first: each fragment comes before everything in its child manager, so nested tabs
        // and dialog fragments are included.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun openMyPlan(): FragmentActivity {
        val activity = app.launch(1000).get()
        // Setting selectedItemId switches to the plans tab as a tap on that item would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.plansItem
        app.idle(2000)
        return activity
    }

    /**
     * Collects the texts under every DialogFragment's window across the fragment tree; a dialog
     * whose window does not exist yet is skipped.
     */
    private fun FragmentActivity.dialogTitles() = all().filterIsInstance<DialogFragment>().mapNotNull { dialog ->
        dialog.dialog?.window?.decorView?.let { texts(it) }
    }.flatten()

    /**
     * A TextView contributes its own text and a ViewGroup the texts of its children in child
     * order, so nested layouts are flattened.
     */
    private fun texts(v: View): List<String> =
        ((v as? TextView)?.text?.toString()?.let { listOf(it) } ?: emptyList()) +
            ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    private fun menu(activity: FragmentActivity, item: Int) {
        // single throws unless exactly one MyPlanFragment is in the tree.
        val myPlan = activity.all().filterIsInstance<MyPlanFragment>().single()
        myPlan.requireView().findViewById<View>(R.id.btnPlanMoreOptions).performClick()
        // Takes the popup that the click above just built and calls its item listener directly, as
        // tapping that item would.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        app.idle(1500)
    }

    /** Today's next treatment starts playback with the plan it belongs to. */
    @Test
    fun todaysTreatmentStartsWithItsPlan() {
        startGlowWeek()
        val activity = openMyPlan()
        // Found through the Activity window, which returns the first view with this id.
        activity.findViewById<View>(R.id.btnMyPlanAction).performClick()
        app.idle(1500)
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.playbackFragment, nav.currentDestination?.id)
        // The playback destination receives the plan as a Parcelable argument named treatmentPlan,
        // whose id must be p1.
        assertEquals("p1", nav.currentBackStackEntry!!.arguments!!.getParcelable<TreatmentPlanRepoModel>("treatmentPlan")?.id)
    }

    @Test
    fun myPlanShowsThePlanAndItsMenuRestartsAndCancelsOnTheServer() {
        startGlowWeek()
        val activity = openMyPlan()
        val plans = activity.all().filterIsInstance<PlansFragment>().single()
        // With a current plan, the plans pager is on page 0.
        assertEquals(0, plans.requireView().findViewById<ViewPager2>(R.id.vpPlans).currentItem)
        val myPlan = activity.all().filterIsInstance<MyPlanFragment>().single()
        // The message argument prints every text found, so a failure shows what was on screen
        // instead of Glow Week.
        assertTrue(texts(myPlan.requireView()).toString(), texts(myPlan.requireView()).contains("Glow Week"))

        val started = plan!!["start_time"]
        // Lets more than a second pass so that the restart can set a start_time different from the
        // one saved.
        Thread.sleep(1100)
        menu(activity, R.id.menu_restart_plan)
        assertNotEquals(started, plan!!["start_time"])

        menu(activity, R.id.menu_cancel_plan)
        // Cancelling removes treatment_plan from the backend user and sets has_treatment_plan to
        // false.
        assertEquals(null, plan)
        assertEquals(false, user["has_treatment_plan"])
    }

    @Test
    fun aCompletedDayShowsTheDayModalAndKeepsThePlan() {
        startGlowWeek(1)
        val activity = openMyPlan()
        assertTrue(activity.dialogTitles().toString(), activity.dialogTitles().contains("Day complete"))
        // Only the day is complete, so the plan stays on the backend with its id p1.
        assertEquals("p1", plan!!["treatplan_id"])
    }

    @Test
    fun aCompletedPlanShowsThePlanModalAndDeletesItOnTheServer() {
        // Marks days 1, 2 and 4 as done, the days this test uses to make the plan complete.
        startGlowWeek(1, 2, 4)
        val activity = openMyPlan()
        // A completed plan counts as none: the tab opens on All plans, the user picks My plan.
        activity.findViewById<TabLayout>(R.id.tlPlans).getTabAt(0)!!.select()
        app.idle(2000)
        // Shown once: marking the modal shown stops it coming back.
        assertEquals(activity.dialogTitles().toString(), 1, activity.dialogTitles().count { it == "Plan complete" })
        // The work waits for a connected network; Robolectric's ConnectivityManager tells WorkManager of none by itself.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        // Gives the capabilities internet, trusted, validated and not VCN managed, so that
        // WorkManager treats the network as connected.
        val caps = ShadowNetworkCapabilities.newInstance().also { caps ->
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_VCN_MANAGED)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        // Tells every registered network callback, WorkManager's included, that the active network
        // has these capabilities and is not blocked.
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, caps)
            it.onBlockedStatusChanged(connectivity.activeNetwork!!, false)
        }
        // Gives the deletion worker time to run and its request time to reach the backend.
        app.idle(2000)
        // TreatmentPlanDeletionWorker ran through the app's WorkManager and deleted the plan on the server.
        assertEquals(null, plan)
        // The server-side deletion also clears has_treatment_plan on the backend user.
        assertEquals(false, user["has_treatment_plan"])
    }
}
