/*
 * Walks through the real UI. It logs in, launches the Activity, opens the profile and its address
 * list, fills the checkout info form through its EditTexts, and confirms. Then it checks the
 * backend record and the destination navigation lands on. Fields are typed in lower case so the
 * form's capitalising shows in the stored values. Each step idles so clicks, screen loads and
 * backend replies settle.
 */
package com.zenrelin.checkout

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.checkout.info.CheckoutFillInfoType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The address and card form as a user reaches it from settings' address list, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutInfoScreenTest {

    @get:Rule val app = AppRule()

    /**
     * Returns the nav controller of the Activity's nav host, used for direct navigation and for
     * reading the current destination.
     */
    private fun MainActivity.nav() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Types the form's name and US address fields as a user does (lower case: the form capitalises). */
    private fun MainActivity.typeNameAndAddress() = mapOf(
        R.id.etxtCheckoutInfoFirstName to "ann", R.id.etxtCheckoutInfoLastName to "lee", R.id.etxtCheckoutInfoAddress to "1 main st",
        R.id.etxtCheckoutInfoCity to "austin", R.id.etxtCheckoutInfoState to "tx", R.id.etxtCheckoutInfoZip to "73301",
    ).forEach { (id, text) -> type(id, text) }

    /**
     * performClick runs the view's click listener, as a tap would.
     */
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    @Suppress("UNCHECKED_CAST")
    private fun onBackend(key: String) = app.backend.users.getValue("ann@example.com")[key] as List<Map<String, Any?>>

    /**
     * Each idle gives the launch and each screen's backend load time to finish before the next
     * click.
     */
    private fun openAddressList(): MainActivity {
        app.logIn()
        val activity = app.launch(1500).get()
        activity.click(R.id.btnProfile)
        app.idle(1000)
        activity.click(R.id.sbvAddresses)
        app.idle(1500)
        return activity
    }

    @Test
    fun newShippingAddressIsSavedAndListed() {
        val activity = openAddressList()
        // The new user has no addresses, and the list's placeholder button opens the form.
        activity.click(R.id.btnPlaceholderView)
        app.idle(1000)
        // Confirms the form is the current destination before typing into its fields.
        assertEquals(R.id.checkoutInfoFragment, activity.nav().currentDestination?.id)
        activity.typeNameAndAddress()
        activity.type(R.id.etxtCheckoutInfoPhone, "5125550100")
        // Lets the form's input handling settle before the confirm click.
        app.idle(500)
        activity.click(R.id.btnCheckoutInfoConfirm)
        app.idle(2000)

        // The phone is stored in its formatted form, not as the digits typed.
        assertEquals(listOf("1 Main St", "Austin", "TX", "73301", "(512) 555-0100"),
            onBackend("addresses").single().let { listOf(it["address_1"], it["city"], it["state"], it["postal_code"], it["phone"]) })
        // Confirming goes back to the address list, which now shows the new address.
        assertEquals(R.id.addressListFragment, activity.nav().currentDestination?.id)
        assertEquals("1 Main St", activity.findViewById<TextView>(R.id.txtItemAddressAddress).text.toString())
    }

    @Test
    fun newCardIsSavedThroughItsStripeToken() {
        val activity = openAddressList()
        // Opens the card form by navigating directly, with the title and fill type arguments the
        // form reads.
        activity.nav().navigate(R.id.checkoutInfoFragment, bundleOf(
            "title" to "Payment", "checkoutFillType" to CheckoutFillInfoType.PAYMENT_METHOD_INITIAL,
        ))
        app.idle(1000)
        activity.type(R.id.etxtCheckoutInfoCardNumber, "4242424242424242")
        // The expiry is typed as four digits with no slash.
        activity.type(R.id.etxtCheckoutInfoCardExpiration, "1230")
        activity.type(R.id.etxtCheckoutInfoCardSecurityCode, "123")
        activity.typeNameAndAddress()
        app.idle(500)
        activity.click(R.id.btnCheckoutInfoConfirm)
        // The longer idle covers creating the Stripe token and the backend call that follows.
        app.idle(3000)

        // The backend reads the card from the stand-in token tok_visa_4242_12_2030.
        assertEquals(listOf("visa", "4242", 12, 2030),
            onBackend("cards").single().let { listOf(it["brand"], it["last4"], it["exp_month"], it["exp_year"]) })
    }
}
