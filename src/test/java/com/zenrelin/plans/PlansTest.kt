/*
 * Drives the logged-in app to the plans tab and checks what the tab shows, then checks that
 * starting a plan from its detail screen changes the backend's user record. Each test begins with
 * openPlansTab, which logs in, launches, switches the bottom navigation and idles so the plan
 * loads land before any assertion. Two extension helpers then search the activity. One walks the
 * whole fragment tree and the other reads the text that is visible in the window.
 */
package com.zenrelin.plans

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.plans.detail.PlanDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlansTest {

    @get:Rule
    val app = AppRule()

    /**
     * Collects every fragment depth first, including fragments nested in child managers, so a test
     * finds a fragment however deep the navigation hosts put it. The filterIsInstance().single()
     * calls that follow fail if the fragment is absent or there are two of them.
     */
    private fun FragmentActivity.all(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /**
     * Login has to come before launch so the activity starts signed in. The idle after the tab
     * change gives the plans time to load.
     */
    private fun openPlansTab(): FragmentActivity {
        app.logIn()
        val activity = app.launch(1000).get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.plansItem
        app.idle(1500)
        return activity
    }

    /**
     * Gathers the text of every shown TextView under the decor view. A hidden view stops the walk,
     * so nothing below it is collected.
     */
    private fun FragmentActivity.texts(): List<String> {
        fun walk(v: android.view.View): List<String> =
            if (!v.isShown) emptyList() else ((v as? TextView)?.text?.toString()?.let { listOf(it) } ?: emptyList()) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        return walk(window.decorView)
    }

    @Test
    fun plansTabShowsAllPlansWithoutAPlan() {
        val activity = openPlansTab()
        val plans = activity.all().filterIsInstance<PlansFragment>().single()
        // The pager holds two pages, and page 1 is selected while no plan has been started; the
        // second test shows page 0 is the My plan page.
        assertEquals(2, plans.requireView().findViewById<ViewPager2>(R.id.vpPlans).adapter!!.itemCount)
        assertEquals(1, plans.requireView().findViewById<ViewPager2>(R.id.vpPlans).currentItem)
        // The three plans of plans.json, the first with its four days.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvPlans).adapter!!.itemCount)
        // The collected texts are passed as the failure message, so a failing run prints what was
        // on screen.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Glow Week", "4-day plan")))
    }

    @Test
    fun planDetailStartsThePlanOnTheServer() {
        val activity = openPlansTab()
        val list = activity.findViewById<RecyclerView>(R.id.rvPlans)
        // The row at position 0 must already be bound: findViewHolderForAdapterPosition returns
        // null otherwise, and the !! throws.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle(1500)
        val detail = activity.all().filterIsInstance<PlanDetailFragment>().single()
        assertTrue(activity.texts().contains("A gentle start: glow on the first day, glow and lift on the second, a rest day, then lift to finish."))
        detail.requireView().findViewById<android.view.View>(R.id.btnPlanDetailStartPlan).performClick()
        app.idle(2000)
        // The backend keeps the user's plan as a map, so the cast reads its treatplan_id after the
        // start click has been sent.
        @Suppress("UNCHECKED_CAST")
        assertEquals("p1", (app.backend.users["ann@example.com"]!!["treatment_plan"] as Map<String, Any?>)["treatplan_id"])
        // The start-plan result brings the plans tab back on My plan.
        val plans = activity.all().filterIsInstance<PlansFragment>().single()
        assertEquals(0, plans.requireView().findViewById<ViewPager2>(R.id.vpPlans).currentItem)
    }
}
