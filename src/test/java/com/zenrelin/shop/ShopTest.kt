package com.zenrelin.shop

import android.Manifest
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shop tab of the dashboard, launched from the launcher Activity as a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @get:Rule val app = AppRule()

    @Before fun setUp() {
        // RevenueCat's Purchases checks INTERNET when it is configured.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // Firebase Sessions cannot bind its lifecycle service under Robolectric: its background
        // thread fails, and Crashlytics' handler would then end the test JVM (System.exit).
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (!thread.name.startsWith("Firebase Background Thread")) handler?.uncaughtException(thread, error)
        }
    }

    /**
     * Logs in, launches the app and opens the shop tab through the dashboard's bottom-navigation
     * listener (the dashboard keeps the shop item hidden and disabled, so it cannot be tapped).
     */
    private fun openShop(): Pair<DashboardFragment, ShopFragment> {
        app.logIn()
        val activity: FragmentActivity = app.launch(1000).get()
        val dashboard = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as DashboardFragment
        dashboard.onNavigationItemSelected(dashboard.viewBinding.bottomNavigationView.menu.findItem(R.id.shopItem))
        app.idle(1500)
        val shop = dashboard.childFragmentManager.findFragmentByTag(ShopFragment::class.java.name) as ShopFragment
        return dashboard to shop
    }

    /** Job 1: the products from the backend show in the gels row; "Add to cart" puts one in the cart. */
    @Test
    fun productsShowAndAddToCart() {
        val (dashboard, shop) = openShop()
        assertEquals(0, shop.viewBinding.vfShop.displayedChild)
        val rows = shop.viewBinding.rvShops
        assertEquals("Gels", (rows.findViewHolderForAdapterPosition(0)!!.itemView as android.widget.TextView).text.toString())
        val gels = rows.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        assertEquals(3, gels.adapter!!.itemCount)
        gels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnLayoutButtonOrder).performClick()
        app.idle(1000)
        assertEquals("1", dashboard.viewBinding.vgDashboardLayoutShopGel.txtCartIndicator.text.toString())
    }
}
