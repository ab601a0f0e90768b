package com.zenrelin.shop

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.cart.CartFragment
import com.zenrelin.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop tab of the dashboard, launched from the launcher Activity as a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @get:Rule val app = AppRule()

    /**
     * Logs in with Remote Config's shop flag on, launches the app and taps the shop tab, which the
     * flag shows.
     */
    private fun openShop(): Pair<DashboardFragment, ShopFragment> {
        app.logIn()
        app.remoteConfig("is_shop_functionality_available" to "true")
        val activity: FragmentActivity = app.launch(1000).get()
        val dashboard = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as DashboardFragment
        assertTrue(dashboard.viewBinding.bottomNavigationView.menu.findItem(R.id.shopItem).isVisible)
        dashboard.viewBinding.bottomNavigationView.findViewById<View>(R.id.shopItem).performClick()
        app.idle(1500)
        val shop = dashboard.childFragmentManager.findFragmentByTag(ShopFragment::class.java.name) as ShopFragment
        return dashboard to shop
    }

    /** The products from the backend show in the gels row; "Add to cart" puts one in the cart. */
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

        // Binding the gels row again keeps its one snap helper: no scroll listeners are added.
        val scrollListeners = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }
        val before = (scrollListeners.get(gels) as List<*>).size
        rows.adapter!!.notifyItemChanged(1)
        app.idle(500)
        assertEquals(gels, rows.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(before, (scrollListeners.get(gels) as List<*>).size)
    }

    /**
     * A shop card opens its product's detail with its name and price; the detail's
     * "Add to cart" counts the product in the toolbar's cart badge.
     */
    @Test
    fun productCardOpensDetailAndAddsToCart() {
        val (dashboard, shop) = openShop()
        val gels = shop.viewBinding.rvShops.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        gels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnShopItemProduct).performClick()
        app.idle(1000)
        val detail = (dashboard.parentFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment
            as com.zenrelin.shop.productdetail.ProductDetailFragment
        val view = detail.requireView()
        assertEquals("Zenrelin Conductive Gel", view.findViewById<TextView>(R.id.txtShopProductTitle).text.toString())
        assertEquals("$19.99", view.findViewById<TextView>(R.id.txtShopProductPrice).text.toString())
        val badge = view.findViewById<TextView>(R.id.txtCartIndicator)
        assertEquals(View.GONE, badge.visibility)
        detail.viewBinding.btnProductDetailBtnOrder.root.performClick()
        app.idle(1000)
        assertEquals("1", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
    }

    /** Opens the cart from the dashboard's cart button with one product added from the shop. */
    private fun openCartWithOneProduct(): Pair<NavHostFragment, CartFragment> {
        val (dashboard, shop) = openShop()
        val gels = shop.viewBinding.rvShops.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        gels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnLayoutButtonOrder).performClick()
        app.idle(1000)
        dashboard.viewBinding.vgDashboardLayoutShopGel.btnCart.performClick()
        app.idle(1000)
        val host = dashboard.parentFragment as NavHostFragment
        return host to host.childFragmentManager.primaryNavigationFragment as CartFragment
    }

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The cart shows the line, the promo code field and the summary; ZEN10 gives its
     * discount, an unknown code shows the backend's error at the field; emptying the cart offers
     * the way back to the shop.
     */
    @Test
    fun cartAppliesPromoCodeAndLeadsBackToShopWhenEmpty() {
        val (host, cart) = openCartWithOneProduct()
        val rows = cart.viewBinding.rvCart
        assertEquals(3, rows.adapter!!.itemCount)
        assertEquals("1", rows.row(0).findViewById<TextView>(R.id.txtItemCartProductQuantity).text.toString())

        rows.row(1).findViewById<EditText>(R.id.etxtItemCartPromoCode).setText("ZEN10")
        rows.row(1).findViewById<View>(R.id.btnItemCartPromoCodeApply).performClick()
        app.idle(1000)
        assertEquals(View.VISIBLE, rows.row(2).findViewById<View>(R.id.svItemCartSummaryDiscount).visibility)

        rows.row(1).findViewById<EditText>(R.id.etxtItemCartPromoCode).setText("NOPE")
        rows.row(1).findViewById<View>(R.id.btnItemCartPromoCodeApply).performClick()
        app.idle(1000)
        val error = rows.row(1).findViewById<TextView>(R.id.txtItemCartPromoCodeError)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("This promo code does not exist", error.text.toString())

        rows.row(0).findViewById<View>(R.id.btnItemCartProductDelete).performClick()
        app.idle(1000)
        assertEquals(1, rows.adapter!!.itemCount)
        rows.row(0).findViewById<View>(R.id.btnItemCartEmptyBrowseProducts).performClick()
        app.idle(1000)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DashboardFragment)
    }
}
