/*
 * Tests the checkout info view model directly against the rule's backend. It covers saving,
 * editing and deleting a shipping address, Places autocomplete for the address and city fields,
 * local state-code suggestions, and the rules that enable the action button. form builds a view
 * model from Koin and sets its arguments and fill type before any input. The type extension fills
 * the fields in the order a user would.
 */
package com.zenrelin.checkout

import androidx.lifecycle.SavedStateHandle
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zenrelin.AppRule
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.checkout.info.CheckoutInfoFragmentArgs
import com.zenrelin.checkout.info.CheckoutInfoViewModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The address and card form's view model against the backend stand-in (its fragment is not in the build yet). */
@RunWith(RobolectricTestRunner::class)
class CheckoutInfoFormTest {

    @get:Rule val app = AppRule()

    private val koin get() = GlobalContext.get()

    @Suppress("UNCHECKED_CAST")
    private fun onBackend(key: String) = app.backend.users.getValue("ann@example.com")[key] as List<Map<String, Any?>>

    /**
     * Dependencies are resolved by type from Koin, except the two named schedulers and the literal
     * key argument.
     */
    private fun form(type: CheckoutFillInfoType) = CheckoutInfoViewModel(
        RuntimeEnvironment.getApplication(), SavedStateHandle(), koin.get(), koin.get(),
        koin.get(named("SCHEDULER_COMPUTATION")), koin.get(named("SCHEDULER_WORK")), "key", koin.get(),
        koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get()
    ).apply {
        // The fill type is passed both through args and through fillTypeLiveData, before anything
        // is typed.
        args = CheckoutInfoFragmentArgs("Title", type, null, null, null, false, false)
        fillTypeLiveData.value = type
        // Without an observer the button state would not be computed, and its value could not be
        // read.
        isActionButtonEnabledLiveData.observeForever { }
    }

    private fun CheckoutInfoViewModel.type(city: String, state: String, zip: String, phone: String) {
        onFirstNameChanged("ann")
        onLastNameChanged("lee")
        // The extra spaces are deliberate: the stored street has single spaces and capitalised
        // words.
        onAddressQueryChanged("1 main   st")
        onCityQueryChanged(city)
        onStateChanged(state)
        onPostalCodeChanged(zip)
        onPhoneChanged(phone)
    }

    @Test
    fun addressFormSavesEditsAndDeletesAnAddress() {
        app.logIn()
        form(CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL).run {
            type("austin", "tx", "73301", "5125550100")
            // Only the true result is checked here; the backend write lands during the idle that
            // follows.
            assertTrue(saveShippingAddress())
        }
        app.idle(1000)
        // The lower-case input is stored with capitalised name, street and city, and an upper-case
        // state code.
        assertEquals(listOf("Ann", "1 Main St", "Austin", "TX", "73301"),
            onBackend("addresses").single().let { listOf(it["first_name"], it["address_1"], it["city"], it["state"], it["postal_code"]) })

        val edit = form(CheckoutFillInfoType.SHIPPING_ADDRESS)
        // Setting selectedAddress to the user's only address makes this save an edit, so the
        // backend still holds a single address.
        edit.selectedAddress = (koin.get<com.zenrelin.data.user.model.user.UserRepository>() as UserRepositoryImpl).getUser()!!.addresses.single()
        edit.type("dallas", "tx", "75201", "5125550100")
        assertTrue(edit.saveShippingAddress())
        app.idle(1000)
        assertEquals("Dallas", onBackend("addresses").single()["city"])

        // Deletes the selected address, and the idle lets the removal reach the backend.
        edit.deleteShippingAddress()
        app.idle(1000)
        assertEquals(0, onBackend("addresses").size)
    }

    @Test
    fun addressAndCityQueriesAskPlacesAutocompleteAndStateCodesAreSuggestedLocally() {
        app.logIn()
        form(CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL).run {
            // With a Places client set, address and city queries go to Places autocomplete.
            placesClient = Places.createClient(RuntimeEnvironment.getApplication())
            onAddressQueryChanged("1")
            // Autocomplete answers arrive asynchronously, so the looper runs before the LiveData
            // is read.
            app.idle()
            assertEquals(listOf("1 Main St", "1600 Amphitheatre Pkwy", "100 Main St"),
                autocompletePredictionsLiveData.value!!.second.map { (it as AutocompletePrediction).getPrimaryText(null).toString() })
            onCityQueryChanged("dal")
            app.idle()
            // The first part of the pair names the field the predictions belong to; after a city
            // query it is CITY.
            assertEquals(CheckoutInfoViewModel.AutocompleteQueryType.CITY, autocompletePredictionsLiveData.value!!.first)
            assertEquals(listOf("place-2"), autocompletePredictionsLiveData.value!!.second.map { (it as AutocompletePrediction).placeId })
            onStateChanged("n")
            // State codes need no idle because they come locally and at once: every code that
            // starts with the typed letter, upper-cased, in the app's list order.
            assertEquals(listOf("NE", "NV", "NH", "NJ", "NM", "NY", "NC", "ND"), autocompletePredictionsLiveData.value!!.second)
        }
    }

    @Test
    fun addressRulesHoldTheSaveBackUntilStateZipAndPhoneAreValid() {
        app.logIn()
        form(CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL).run {
            // City is valid, but the state, zip and phone are all too short.
            type("austin", "t", "7330", "512555")
            // A partial phone number is formatted as typed: six digits show the area code in
            // parentheses followed by the next three.
            assertEquals("(512) 555", phoneLiveData.value)
            assertFalse(isActionButtonEnabledLiveData.value!!)
            // The save is refused while any rule fails.
            assertFalse(saveShippingAddress())
            onStateChanged("tx")
            onPostalCodeChanged("73301")
            // State and zip now pass, yet the six-digit phone still keeps the button off.
            assertFalse(isActionButtonEnabledLiveData.value!!)
            // A typed US country code is dropped, leaving the number's ten digits.
            onPhoneChanged("+1 512 555 0100")
            assertEquals("(512) 555-0100", phoneLiveData.value)
            // With all ten digits formatted, every rule passes.
            assertTrue(isActionButtonEnabledLiveData.value!!)
            onPhoneChanged("512 555 0100")
            // Ten digits separated by spaces pass as well.
            assertTrue(isActionButtonEnabledLiveData.value!!)
        }
    }
}
