/*
 * Wires the shop's refreshing, error and response live data into one MediatorLiveData. Any change
 * in one of them recomputes a single screen state.
 */
package com.zenrelin.shop

import androidx.lifecycle.MediatorLiveData
import event.Event
import viewstate.ContentState
import viewstate.EmptyState
import viewstate.ErrorState
import viewstate.LoadingState

/**
 * Feeds the shop's content state from its sources: loading while refreshing with nothing to show,
 * an error with a retry, empty, or the products.
 */
class ContentStateUpdate(private val viewModel: ShopViewModel) : (MediatorLiveData<Any>) -> Unit {
    override fun invoke(liveData: MediatorLiveData<Any>) {
        val update = {
            val response = viewModel.shopResponseLiveData.value
            val error = viewModel.errorLiveData.value
            liveData.value = when {
                // The order of checks sets the priority. An error beats products that are already
                // loaded, and products stay shown while a refresh runs. Refreshing with no usable
                // response gives LoadingState.
                error != null -> ErrorState(Event(error)) { viewModel.refreshShopData() }
                response != null && response.isNotEmpty -> ContentState(response)
                viewModel.refreshingLiveData.value == true -> LoadingState
                else -> EmptyState
            }
        }
        // Once the mediator is observed, any source that already holds a value calls update
        // straight away.
        liveData.addSource(viewModel.refreshingLiveData) { update() }
        liveData.addSource(viewModel.errorLiveData) { update() }
        liveData.addSource(viewModel.shopResponseLiveData) { update() }
    }
}
