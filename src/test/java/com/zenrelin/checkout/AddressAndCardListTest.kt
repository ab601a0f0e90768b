package com.zenrelin.checkout

import androidx.lifecycle.SavedStateHandle
import org.robolectric.RobolectricTestRunner
import com.zenrelin.AppRule
import com.zenrelin.addresslist.AddressListViewModel
import com.zenrelin.cardlist.CardListViewModel
import com.zenrelin.data.user.model.user.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/** Picking the default address and card through the lists' view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddressAndCardListTest {

    @get:Rule val app = AppRule()

    private val koin get() = GlobalContext.get()

    @Suppress("UNCHECKED_CAST")
    private fun userOnBackend() = app.backend.users.getValue("ann@example.com")

    @Test
    fun addressListPicksTheDefault() {
        app.logIn()
        val users = koin.get<UserRepository>()
        users.addShippingAddressInfo("Ann", "Lee", "1 Main St", null, "Austin", "TX", "US", "73301").blockingFirst()
        users.addShippingAddressInfo("Ann", "Lee", "2 Oak Ave", null, "Dallas", "TX", "US", "75201").blockingFirst()
        val second = users.addressListObservable().blockingFirst().last()

        val viewModel = AddressListViewModel(SavedStateHandle(), users, koin.get(named("SCHEDULER_COMPUTATION")), koin.get(named("SCHEDULER_WORK")))
        viewModel.addressListLiveData.observeForever { }
        viewModel.setAddressDefault(second.id)
        app.idle(1000)

        @Suppress("UNCHECKED_CAST")
        val stored = userOnBackend()["addresses"] as List<Map<String, Any?>>
        assertEquals(listOf(false, true), stored.map { it["is_default"] })
        assertEquals(second.id, users.getDefaultAddress()?.id)
    }

    @Test
    fun cardListPicksTheDefault() {
        app.logIn()
        val cards = koin.get<cards.CardRepository>()
        cards.createNewCard("tok_visa_4242_12_2030").blockingFirst()
        val last = cards.createNewCard("tok_mastercard_4444_1_2031").blockingFirst().also { check(it.error == null) { "${it.error}" } }.cards
        val first = last.firstOrNull { it.last4 == "4242" } ?: error("cards: $last")

        val viewModel = CardListViewModel(SavedStateHandle(), cards, koin.get(named("SCHEDULER_COMPUTATION")), koin.get(named("SCHEDULER_WORK")))
        viewModel.contentStateLiveData.observeForever { }
        viewModel.setCardDefault(first.id)
        app.idle(1000)

        @Suppress("UNCHECKED_CAST")
        val stored = userOnBackend()["cards"] as List<Map<String, Any?>>
        assertEquals(listOf(true, false), stored.map { it["is_default"] })
    }
}
