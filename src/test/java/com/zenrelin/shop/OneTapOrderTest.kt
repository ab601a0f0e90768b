/*
 * Drives the one-tap order flow under Robolectric. One helper seeds the fake backend user with a
 * default address and card, another walks from the dashboard's shop tab to the first gel's detail,
 * and a third presses the order button, checks the confirm dialog and returns the summary screen.
 * The tests then check what the backend recorded, the summary's link and buttons, and that a
 * second Remote Config flag turns the main button into add-to-cart. Every UI action is followed by
 * app.idle so queued work and navigation settle before the next view lookup.
 */
package com.zenrelin.shop

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.checkout.order.summary.CheckoutOrderSummaryFragment
import com.zenrelin.dashboard.DashboardFragment
import com.zenrelin.shop.dialog.ConfirmOrderDialogFragment
import com.zenrelin.shop.productdetail.ProductDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One-tap order from a product's detail, and the order summary it opens. */
@RunWith(RobolectricTestRunner::class)
class OneTapOrderTest {

    /**
     * JUnit rule that gives each test its app, fake backend and Remote Config; every helper below
     * goes through it.
     */
    @get:Rule val app = AppRule()

    /** Logs in a user whose backend record holds a full shipping address and a default card. */
    private fun logInWithAddressAndCard() {
        app.logIn()
        // Set here, before openGelDetail launches the Activity, so the shop tab is present when it
        // is clicked.
        app.remoteConfig("is_shop_functionality_available" to "true")
        // getValue throws NoSuchElementException if the backend holds no user under this key, so
        // logIn must have created it first.
        val user = app.backend.users.getValue("ann@example.com")
        // The backend record is an untyped map, so the list is cast to mutable and appended to;
        // any addresses it already had are kept.
        @Suppress("UNCHECKED_CAST")
        (user["addresses"] as MutableList<Any>) += mutableMapOf<String, Any?>(
            "id" to "addr_1", "first_name" to "Ann", "last_name" to "Lee", "address_1" to "1 Main St", "address_2" to null,
            "city" to "Austin", "state" to "TX", "postal_code" to "73301", "phone" to "5125550100", "is_default" to true,
        )
        // Replaces the card list outright with one default card; its last4 is what the dialog and
        // summary checks look for.
        user["cards"] = mutableListOf(mutableMapOf<String, Any?>(
            "id" to "pm_1", "object" to "card", "brand" to "visa", "last4" to "4242", "exp_month" to 12, "exp_year" to 2030,
            "funding" to "credit", "fingerprint" to "fp_visa_4242", "name" to "Ann Lee", "is_default" to true,
        ))
    }

    /** Opens the first gel's detail from the shop tab. */
    private fun openGelDetail(): Pair<NavHostFragment, ProductDetailFragment> {
        // The dashboard is then read as the nav host's primary navigation fragment, so the launch
        // must have finished navigating to it.
        val activity: FragmentActivity = app.launch(1000).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        dashboard.viewBinding.bottomNavigationView.findViewById<View>(R.id.shopItem).performClick()
        app.idle(1500)
        val shop = dashboard.childFragmentManager.findFragmentByTag(ShopFragment::class.java.name) as ShopFragment
        // Position 1 of the shop list is itself a nested RecyclerView of gels, with the section
        // title at 0; the lookups return null until rows are laid out, which is why the idle comes
        // first.
        val gels = shop.viewBinding.rvShops.findViewHolderForAdapterPosition(1)!!.itemView as RecyclerView
        gels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnShopItemProduct).performClick()
        app.idle(1500)
        // The detail replaces the dashboard as the host's primary fragment; the host is returned
        // too so callers can read later destinations.
        return host to host.childFragmentManager.primaryNavigationFragment as ProductDetailFragment
    }

    /** Places a one-tap order of the first gel through the confirm dialog; returns the summary. */
    private fun placeOneTapOrder(): Pair<NavHostFragment, CheckoutOrderSummaryFragment> {
        logInWithAddressAndCard()
        val (host, detail) = openGelDetail()
        // With an address and card on file and no force-disable flag, the main button is labelled
        // for one-tap rather than add-to-cart.
        assertEquals("One-tap order", detail.viewBinding.btnProductDetailBtnOrder.txtProductAction.text.toString())
        detail.viewBinding.btnProductDetailBtnOrder.root.performClick()
        app.idle(1500)

        // single fails the test if the confirm dialog was not shown or was shown more than once.
        val dialog = detail.childFragmentManager.fragments.single { it is ConfirmOrderDialogFragment } as ConfirmOrderDialogFragment
        val osv = dialog.requireView().findViewById<View>(R.id.osvDialogConfirmOrderSummary)
        // The dialog's summary must reflect the seeded price, address and card before the order is
        // confirmed.
        assertEquals("$19.99", osv.findViewById<TextView>(R.id.txtOsvTotal).text.toString())
        assertTrue(osv.findViewById<TextView>(R.id.txtOsvShipAddress).text.contains("1 Main St"))
        assertTrue(osv.findViewById<TextView>(R.id.txtOsvCardInfo).text.contains("4242"))
        // btnDialogTop confirms; after idling, the order summary must be the host's primary
        // fragment or the cast below fails.
        dialog.requireView().findViewById<View>(R.id.btnDialogTop).performClick()
        app.idle(1500)

        return host to host.childFragmentManager.primaryNavigationFragment as CheckoutOrderSummaryFragment
    }

    /** Confirming places the order on the backend and opens its summary. */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun oneTapOrderPlacesTheOrderAndShowsItsSummary() {
        val (_, summary) = placeOneTapOrder()
        // Orders are read back from the fake backend's user record to prove the order was actually
        // placed there.
        val orders = app.backend.users.getValue("ann@example.com")["orders"] as List<Map<String, Any?>>
        assertEquals(1, orders.size)
        // The stored variant id may be an Int or a Long, so it goes through Number before being
        // compared with 1011L.
        assertEquals(1011L, ((orders[0]["products"] as List<Map<String, Any?>>)[0]["variants"] as List<Map<String, Any?>>)[0]["id"].let { (it as Number).toLong() })

        val binding = summary.viewBinding
        val total = (orders[0]["amount_summary"] as Map<String, Any?>)["total"]
        // The expected text is a dollar sign followed by the backend's stored total, so a stored
        // 19.99 must render as $19.99.
        assertEquals("$$total", binding.osvCheckoutSummary.totalPriceFormatted.toString())
        assertTrue(binding.osvCheckoutSummary.shippingAddressFormatted.contains("1 Main St"))
        assertTrue(binding.osvCheckoutSummary.paymentMethodLast4Formatted.contains("4242"))
    }

    /** The support link writes an e-mail; View orders opens the order list; Done goes back to the shop. */
    @Test
    fun summaryLinksAndButtons() {
        val (host, summary) = placeOneTapOrder()
        val binding = summary.viewBinding

        // The support text must hold exactly one ClickableSpan; its onClick is called directly
        // instead of finding a tap position in the text.
        binding.txtCheckoutSummaryEmailSupport.let { text ->
            val span = (text.text as android.text.Spanned).getSpans(0, text.text.length, android.text.style.ClickableSpan::class.java).single()
            span.onClick(text)
        }
        // Robolectric records started Activities instead of running them; the next one must be a
        // mail-compose SENDTO intent.
        val mail = shadowOf(summary.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@zenrelin.com", mail.data.toString())

        binding.btnCheckoutSummaryViewOrders.performClick()
        app.idle(1000)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is com.zenrelin.order.OrderListFragment)
        // Pops back from the order list so the summary is primary again for the Done check.
        host.navController.popBackStack()
        app.idle(500)

        (host.childFragmentManager.primaryNavigationFragment as CheckoutOrderSummaryFragment).viewBinding.btnCheckoutSummaryDone.performClick()
        app.idle(1000)
        // Done must land on the dashboard destination.
        assertEquals(R.id.dashboardFragment, host.navController.currentDestination?.id)
    }

    /** The Remote Config flag that force-disables one-tap: the detail's main button adds to the cart instead. */
    @Test
    fun forceDisabledFlagTurnsOneTapOff() {
        logInWithAddressAndCard()
        // Both flags are set again after logInWithAddressAndCard, so address and card are on file
        // yet one-tap is forced off.
        app.remoteConfig("is_shop_functionality_available" to "true", "is_one_tap_order_force_disabled" to "true")
        val (_, detail) = openGelDetail()
        assertEquals("Add to cart", detail.viewBinding.btnProductDetailBtnOrder.txtProductAction.text.toString())
        detail.viewBinding.btnProductDetailBtnOrder.root.performClick()
        app.idle(1000)
        // No confirm dialog appears, and a cart badge of 1 shows the tap added the product
        // instead.
        assertTrue(detail.childFragmentManager.fragments.none { it is ConfirmOrderDialogFragment })
        assertEquals("1", detail.requireView().findViewById<TextView>(R.id.txtCartIndicator).text.toString())
    }
}
