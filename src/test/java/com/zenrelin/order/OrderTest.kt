/*
 * Drives the order history and order detail screens as a logged-in user, with orders created on
 * the fake backend through the app's own ShopService. openOrders turns the shop on through Remote
 * Config, launches, and goes from the dashboard to the profile and then to orders. openOrders must
 * set host before current is read. Rows are read from the list adapter, where Unit is the empty
 * row and a LoadMoreItemState is the trailing loading or failure row.
 */
package com.zenrelin.order

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.dashboard.DashboardFragment
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.data.shop.net.ShopService
import com.zenrelin.data.shop.net.model.request.OrderVariantRequestNetModel
import com.zenrelin.data.shop.net.model.request.PlaceOrderRequestNetModel
import com.zenrelin.order.detail.OrderDetailFragment
import com.zenrelin.shop.productdetail.ProductDetailFragment
import com.zenrelin.ui.adapter.list.itemprovider.LoadMoreBaseItemProvider.LoadMoreItemState
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The order history (settings > orders) and an order's detail, as a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {

    @get:Rule val app = AppRule()

    /**
     * Set in openOrders; reading current before that throws UninitializedPropertyAccessException.
     */
    private lateinit var host: NavHostFragment

    /**
     * A getter, so each read returns whichever fragment is primary at that moment, after any
     * navigation.
     */
    private val current: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** Places [n] orders of one gel on the backend with the user's default address and card. */
    private fun placeOrders(n: Int) {
        // The user must already exist on the backend, which is why each test calls app.logIn
        // first; the !! throws otherwise.
        val user = app.backend.users["ann@example.com"]!!
        // Replaces the user's addresses and cards with one default of each, and the detail test
        // later looks for these in the ship-to and payment lines.
        user["addresses"] = mutableListOf(mutableMapOf<String, Any?>("id" to "a1", "first_name" to "Ann", "last_name" to "Lee",
            "address_1" to "1 Main St", "city" to "Austin", "state" to "TX", "postal_code" to "73301", "is_default" to true))
        user["cards"] = mutableListOf(mutableMapOf<String, Any?>("id" to "c1", "brand" to "Visa", "last4" to "4242",
            "exp_month" to 12, "exp_year" to 2030, "funding" to "credit", "is_default" to true))
        val shop = GlobalContext.get().get<ShopService>()
        // Sends the same single-item request each time; blockingGet finishes each order before the
        // next one starts, so the orders are placed in sequence.
        repeat(n) { shop.placeOrder(PlaceOrderRequestNetModel(null, listOf(OrderVariantRequestNetModel(101, 1011, 1)))).blockingGet() }
    }

    /** Launches the app with the shop on (Remote Config) and opens settings > orders, which the flag shows. */
    private fun openOrders(): OrderListFragment {
        // Must come before the launch; the isShown assertion on sbvOrders below fails if the
        // orders entry is hidden.
        app.remoteConfig("is_shop_functionality_available" to "true")
        val activity = app.launch(1000).get()
        // Stored in host so that current can follow the primary fragment through later navigation.
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        (current as DashboardFragment).viewBinding.btnProfile.performClick()
        app.idle(1000)
        // Asserts that the entry is shown before clicking, because performClick would still fire
        // the listener on a hidden view.
        current.requireView().findViewById<android.view.View>(R.id.sbvOrders).apply { assertTrue(isShown) }.performClick()
        app.idle(1000)
        return current as OrderListFragment
    }

    /**
     * toList copies the adapter's items, so a snapshot taken earlier does not change when the
     * adapter updates later.
     */
    private fun OrderListFragment.rows() = viewBinding.rvOrderList.adapter!!.let { (it as app.order.adapter.OrderItemAdapter).items.toList() }

    /**
     * With no orders the list shows its empty row; orders placed meanwhile come in by pull to
     * refresh, newest first, ten to a page, and the rest when the list is scrolled to its end.
     */
    @Test
    fun ordersShowPagedAndRefresh() {
        app.logIn()
        val list = openOrders()
        // A single Unit is the empty-state row shown before any order exists.
        assertEquals(listOf(Unit), list.rows())
        placeOrders(12)
        // Starts a pull to refresh from code, which reloads from the first page.
        list.viewBinding.srlOrderList.autoRefresh()
        app.idle(1500)
        val firstPage = list.rows()
        // Ten of the twelve orders plus the trailing loading row give eleven rows.
        assertEquals(11, firstPage.size)
        assertEquals(LoadMoreItemState.LOADING, firstPage.last())
        // Position 0 holds #1012, the last order placed, so the list runs newest first.
        assertEquals("Order #1012", (list.viewBinding.rvOrderList.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.txtItemOrderTitle)).text.toString())
        // Position 10 is the loading row; bringing it into view requests the next page.
        list.viewBinding.rvOrderList.scrollToPosition(10)
        app.idle(1500)
        val names = list.rows().map { (it as OrderRepoModel).name }
        // After the second page the loading row is gone and all twelve rows are orders, #1012 down
        // to #1001; the cast would throw on any other row type.
        assertEquals((1012 downTo 1001).map { "#$it" }, names)
    }

    /** A later page that fails ends the list with the Retry row (not the spinner); Retry loads that page again. */
    @Test
    fun failedPageOffersRetry() {
        app.logIn()
        placeOrders(12)
        // Fails only GET orders calls that carry an id parameter, which this test uses as
        // later-page requests; the first page, which has no id, still loads.
        val failing: (Backend.Call) -> Backend.Reply? = { if (it.route == "GET orders" && it.param("id") != null) app.backend.error(500, "ERROR", "Down") else null }
        // Placed at the front of areas, ahead of the handlers already there.
        app.backend.areas.add(0, failing)
        val list = openOrders()
        list.viewBinding.rvOrderList.scrollToPosition(10)
        app.idle(1500)
        // The last row is FAILURE, not LOADING, once the page request receives the 500.
        assertEquals(LoadMoreItemState.FAILURE, list.rows().last())
        val row = list.viewBinding.rvOrderList.findViewHolderForAdapterPosition(10)!!.itemView as android.view.ViewGroup
        assertTrue(row.findViewById<android.view.View>(R.id.failure).isShown)
        assertFalse(row.findViewById<android.view.View>(R.id.loading).isShown)
        // Removing the failing handler before Retry lets the repeated page request succeed.
        app.backend.areas.remove(failing)
        row.findViewById<android.view.View>(R.id.failure).performClick()
        app.idle(1500)
        // Counts only order rows, so all twelve must be present after Retry whatever trailing row
        // remains.
        assertEquals(12, list.rows().count { it is OrderRepoModel })
    }

    /** An order opens its detail (products, status, payment, address); its product opens the product's detail. */
    @Test
    fun orderOpensDetailAndItsProduct() {
        app.logIn()
        placeOrders(1)
        val list = openOrders()
        // Position 0 is the single order placed for this test.
        list.viewBinding.rvOrderList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.idle(1000)
        val detail = current as OrderDetailFragment
        with(detail.viewBinding) {
            assertEquals("Paid", sbvOrderDetailStatus.description.toString())
            // The payment and ship-to lines must include the card's last4 and the address_1 set in
            // placeOrders.
            assertTrue(sbvOrderDetailPaymentMethod.description.toString().contains("4242"))
            assertTrue(sbvOrderDetailShipTo.description.toString().contains("1 Main St"))
            // One product row, because every order placed by placeOrders holds a single item.
            assertEquals(1, rvOrderDetailProducts.adapter!!.itemCount)
            rvOrderDetailProducts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        app.idle(1000)
        // Tapping the product navigates from the order detail to that product's detail screen.
        assertTrue(current is ProductDetailFragment)
    }
}
