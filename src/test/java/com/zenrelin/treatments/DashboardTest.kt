/*
 * Checks the dashboard after a logged-in launch: @Before starts the app once per test, and the
 * getters re-read the nav host, dashboard and tab fragments on every access, since navigation
 * replaces them. The tests cover tab and toolbar state, saving a model from the device selector,
 * and the treatments catalogue with its filter chips. click pairs each tap with app.idle so the
 * next lookup sees a settled UI.
 */
package com.zenrelin.treatments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.dashboard.DashboardFragment
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.treatments.adapters.TreatmentFilterAdapter
import com.zenrelin.treatments.adapters.TreatmentsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Through the launcher Activity as a logged-in user: dashboard, device selector, treatments catalogue. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @get:Rule
    val app = AppRule()

    /**
     * Set in start; reading it before then throws, since it is lateinit.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        app.logIn()
        activity = app.launch(1500).get()
    }

    /**
     * single fails if the Activity does not hold exactly one nav host.
     */
    private val navHost get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    private val dashboard get() = navHost.childFragmentManager.primaryNavigationFragment as DashboardFragment
    /**
     * Tabs are tagged with their fragment's class name in the dashboard's child manager; null when
     * not yet added.
     */
    private fun tab(name: String): Fragment? = dashboard.childFragmentManager.findFragmentByTag(name)
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); app.idle() }

    /** The treatments tab in fragmentContainerView (shop hidden as the code keeps it), the device button opens the selector. */
    @Test
    fun dashboardTabsAndToolbarButtons() {
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertTrue(tab(TreatmentsFragment::class.java.name)!!.isVisible)
        // No shop flag is set in this class, so the shop tab is hidden, unlike in ShopTest.
        assertFalse(bottomNavigation.menu.findItem(R.id.shopItem).isVisible)

        assertTrue(bottomNavigation.menu.findItem(R.id.plansItem).isVisible)
        // The cart badge shows nothing for an empty cart.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtCartIndicator).visibility)

        click(R.id.btnDevice)
        // The device button navigates to the selector dialog's destination.
        assertEquals(R.id.deviceSelectorDialog, navHost.navController.currentDestination!!.id)
    }

    /** Picking a model in the device selector saves it and the dashboard shows it. */
    @Test
    fun deviceSelectorSavesTheModel() {
        click(R.id.btnDevice)
        // The selector is the only DialogFragment under the nav host, and its views are found in
        // its dialog's window, not the Activity.
        val dialog = navHost.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single().requireDialog()
        dialog.findViewById<View>(R.id.llZiipGxContainer).performClick()
        dialog.findViewById<View>(R.id.btnConfirmDevice).performClick()
        app.idle()
        // The repository is fetched from Koin's global context, proving the choice was saved and
        // not only displayed.
        assertEquals(ZiipDevice.GX, GlobalContext.get().get<UserRepository>().getDevice())
        assertEquals("GX", activity.findViewById<TextView>(R.id.txtDeviceName).text.toString())
    }

    /** Featured carousel and grid from the catalogue; filters narrow the grid, and no match shows the placeholder row. */
    @Test
    fun treatmentsCatalogueAndFilters() {
        val treatments = tab(TreatmentsFragment::class.java.name) as TreatmentsFragment
        val adapter = activity.findViewById<RecyclerView>(R.id.rvTreatments).adapter as TreatmentsAdapter
        // The carousel shows t1, t3 and t5, while the grid holds all six treatments.
        assertEquals(listOf("t1", "t3", "t5"), adapter.featuredItems.map { it.treatment.id })
        assertEquals(6, adapter.listItems.count { it is TreatmentItem })

        // A chip's tap hands its filter to the list's filter listener.
        fun chip(filter: String) {
            (treatments.filtersView.adapter as TreatmentFilterAdapter).clickListener(filter)
            app.idle()
        }
        chip("Firming")
        // The Firming filter keeps t2, t3 and t6.
        assertEquals(listOf("t2", "t3", "t6"), adapter.listItems.filterIsInstance<TreatmentItem>().map { it.treatment.id })
        chip("Acne")
        assertTrue(adapter.listItems.none { it is TreatmentItem })
        // With no match the grid keeps only non-treatment rows, the last being the divider.
        assertTrue(adapter.listItems.last() is TreatmentsDividerItem)
    }
}
