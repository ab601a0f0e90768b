/*
 * Reaches the checkout screen the way a user does. It logs in, optionally writes a default address
 * into the backend's user record, turns the shop on through Remote Config and orders one product
 * from the shop tab. It then optionally adds a card, applies a promo code in the cart and taps
 * Checkout. The tests check what checkout shows, that placing an order reaches the backend, and
 * that a missing address or card routes to the info form first.
 */
package com.zenrelin.checkout

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.cart.CartFragment
import com.zenrelin.checkout.delivery.DeliveryListFragment
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.checkout.info.CheckoutInfoFragment
import com.zenrelin.dashboard.DashboardFragment
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.shop.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The checkout screen, reached from the cart's checkout button as a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @get:Rule val app = AppRule()

    private val koin get() = GlobalContext.get()

    private fun backendUser() = app.backend.users.getValue("ann@example.com")

    /** Logs in with (or without) a default address on the backend. */
    private fun logIn(address: Boolean) {
        app.logIn()
        // The address goes straight into the backend's user record with the default flag set. The
        // repository refresh below lets the app see it.
        if (address) backendUser()["addresses"] = mutableListOf<MutableMap<String, Any?>>(
            mutableMapOf(
                "id" to "a1", "first_name" to "Ann", "last_name" to "Lee", "address_1" to "1 Main St", "address_2" to null,
                "city" to "Austin", "state" to "TX", "postal_code" to "73301", "phone" to "4155552671", "is_default" to true,
            )
        )
        (koin.get<UserRepository>() as UserRepositoryImpl).refreshUser().blockingLast()
    }

    /**
     * A view holder exists only for rows that are laid out. The !! fails the test when the
     * position is not on screen.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Puts one gel in the cart from the shop tab, then (with [card]) adds a card (the shop's button
     * orders at once when a card is there), applies [promoCode] in the cart and taps Checkout.
     */
    private fun checkout(card: Boolean, promoCode: String? = null): NavHostFragment {
        // Set before launch, so the app starts with the shop flag on.
        app.remoteConfig("is_shop_functionality_available" to "true")
        val activity = app.launch(1000).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as DashboardFragment
        // Clicking the bottom navigation item switches the dashboard to the shop tab.
        dashboard.viewBinding.bottomNavigationView.findViewById<View>(R.id.shopItem).performClick()
        app.idle(1500)
        // The shop fragment is looked up by its class-name tag in the dashboard's child manager.
        val shop = dashboard.childFragmentManager.findFragmentByTag(ShopFragment::class.java.name) as ShopFragment
        (shop.viewBinding.rvShops.row(1) as RecyclerView).row(0).findViewById<View>(R.id.btnLayoutButtonOrder).performClick()
        // Lets the order tap update the cart before a card exists.
        app.idle(1000)
        // The card is added only after the order tap, so that tap puts the product in the cart.
        if (card) koin.get<cards.CardRepository>().createNewCard("tok_visa_4242_12_2030").blockingFirst()
        // The cart button sits on the dashboard's shop layout and opens the cart.
        dashboard.viewBinding.vgDashboardLayoutShopGel.btnCart.performClick()
        app.idle(1000)
        val cart = host.childFragmentManager.primaryNavigationFragment as CartFragment
        if (promoCode != null) {
            // Row 1 of the cart list holds the promo code field and its apply button.
            cart.viewBinding.rvCart.row(1).findViewById<EditText>(R.id.etxtItemCartPromoCode).setText(promoCode)
            cart.viewBinding.rvCart.row(1).findViewById<View>(R.id.btnItemCartPromoCodeApply).performClick()
            app.idle(1000)
        }
        // The checkout button belongs to the cart's root view, not to a list row.
        cart.requireView().findViewById<View>(R.id.btnCartCheckout).performClick()
        app.idle(1500)
        return host
    }

    /**
     * E-mail, ship-to, payment method, the product preview and the totals show, with the
     * cart's promo code; Place order leaves the order on the backend and opens the order summary.
     */
    @Test
    fun checkoutShowsTheOrderAndPlacesIt() {
        logIn(address = true)
        val host = checkout(card = true, promoCode = "ZEN10")
        // After checkout the primary fragment is CheckoutFragment, which fails the cast if
        // navigation went elsewhere.
        val checkout = host.childFragmentManager.primaryNavigationFragment as CheckoutFragment
        with(checkout.viewBinding) {
            assertEquals("ann@example.com", sbvCheckoutEmail.description.toString())
            assertTrue(sbvCheckoutShipTo.description.toString(), sbvCheckoutShipTo.description.toString().contains("1 Main St"))
            // The card appears as masked dots followed by its last four digits.
            assertEquals("···· 4242", sbvCheckoutPaymentMethod.description.toString())
            assertEquals(1, rvCheckoutProducts.adapter!!.itemCount)
            assertEquals(View.VISIBLE, svCheckoutDiscount.visibility)
            // With the promo applied, the discount row becomes visible and its title names the
            // code.
            assertEquals("Discount (ZEN10)", svCheckoutDiscount.title.toString())
            assertEquals("19.99", svCheckoutSubtotal.value.toString())
            assertEquals("19.99", svCheckoutTotal.value.toString())

            btnCheckoutPlaceOrder.performClick()
        }
        // Lets the place-order request reach the backend before its orders list is read.
        app.idle(1500)
        @Suppress("UNCHECKED_CAST")
        val orders = backendUser()["orders"] as List<Map<String, Any?>>
        // Exactly one order is stored on the backend.
        assertEquals(1, orders.size)
        assertEquals(R.id.checkoutOrderSummaryFragment, host.navController.currentDestination?.id)
    }

    /** The delivery list opens inside the checkout graph with its (empty) list. */
    @Test
    fun deliveryListOpensInCheckout() {
        logIn(address = true)
        val host = checkout(card = true)
        // Navigates straight to the delivery list within the host's current graph.
        host.navController.navigate(R.id.deliveryListFragment)
        app.idle(500)
        val delivery = host.childFragmentManager.primaryNavigationFragment as DeliveryListFragment
        // childCount counts laid-out rows, so zero shows the list is empty.
        assertEquals(0, delivery.viewBinding.rvCheckoutDelivery.childCount)
    }

    /**
     * Checkout sends a user without an address to the address form first (the rule was inverted);
     * the confirmed form returns to checkout with the address (it reported "not filled" and left checkout)...
     */
    @Test
    fun missingAddressOrCardOpensTheForm() {
        logIn(address = false)
        val host = checkout(card = true)
        val form = host.childFragmentManager.primaryNavigationFragment as CheckoutInfoFragment
        // The form's checkoutFillType argument shows it opened for a first shipping address.
        assertEquals(CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL, form.requireArguments().getSerializable("checkoutFillType"))
        with(form.viewBinding) {
            // The fields are set through the form's binding, with values already in their final
            // form.
            mapOf(etxtCheckoutInfoFirstName to "Ann", etxtCheckoutInfoLastName to "Lee", etxtCheckoutInfoAddress to "1 Main St",
                etxtCheckoutInfoCity to "Austin", etxtCheckoutInfoState to "TX", etxtCheckoutInfoZip to "73301",
                etxtCheckoutInfoPhone to "5125550100").forEach { (field, text) -> field.setText(text) }
            btnCheckoutInfoConfirm.performClick()
        }
        app.idle(1500)
        // After the confirm, checkout is the primary fragment again and shows the newly saved
        // address.
        val checkout = host.childFragmentManager.primaryNavigationFragment as CheckoutFragment
        assertTrue(checkout.viewBinding.sbvCheckoutShipTo.description.toString().contains("1 Main St"))
    }

    /** ...and a user with an address but no card to the card form. */
    @Test
    fun missingCardOpensTheCardForm() {
        logIn(address = true)
        val host = checkout(card = false)
        // With an address but no card, checkout opens the form with the initial payment-method
        // fill type.
        assertEquals(CheckoutFillInfoType.PAYMENT_METHOD_INITIAL, (host.childFragmentManager.primaryNavigationFragment as CheckoutInfoFragment).requireArguments().getSerializable("checkoutFillType"))
    }
}
