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

    @Before fun grantInternet() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)

    /** Logs in, launches the app and opens the shop tab the way the app's shop redirect does. */
    private fun openShop(): Pair<DashboardFragment, ShopFragment> {
        app.logIn()
        val activity: FragmentActivity = app.launch(1000).get()
        val dashboard = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as DashboardFragment
        dashboard.viewBinding.bottomNavigationView.selectedItemId = R.id.shopItem
        app.idle(1500)
        val shop = dashboard.childFragmentManager.findFragmentByTag(ShopFragment::class.java.name) as ShopFragment
        return dashboard to shop
    }

    @Test
    fun productsShowAndAddToCart() {
        val (dashboard, shop) = openShop()
        assertEquals(0, shop.viewBinding.vfShop.displayedChild)
        val rows = shop.viewBinding.rvShops
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val gels = rows.getChildAt(1) as RecyclerView
        assertEquals(3, gels.adapter!!.itemCount)
        gels.layout(0, 0, 1080, 800)
        gels.getChildAt(0).findViewById<View>(R.id.btnLayoutButtonOrder).performClick()
        app.idle(1500)
        assertEquals("1", dashboard.viewBinding.vgDashboardLayoutShopGel.txtCartIndicator.text.toString())
    }
}
