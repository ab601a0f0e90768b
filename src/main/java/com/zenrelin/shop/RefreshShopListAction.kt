/*
 * Maps each result of the products request onto ShopViewModel's refreshing, error and response
 * live data. ContentStateUpdate combines those three into the screen state.
 */
package com.zenrelin.shop

import com.zenrelin.data.shop.model.response.ShopResponseRepoModel
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading

/** Takes each result of the products request into the shop view model's live data. */
class RefreshShopListAction(private val viewModel: ShopViewModel) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (result) {
            // Loading is matched as an object. It only raises the refreshing flag and keeps the
            // previous error and response.
            Loading -> viewModel.refreshingLiveData.postValue(true)
            is ConfigResultSuccess<*> -> {
                viewModel.errorLiveData.postValue(null)
                // A null value becomes an empty ShopResponseRepoModel, so the response is never
                // posted as null.
                viewModel.shopResponseLiveData.postValue(result.value as ShopResponseRepoModel? ?: ShopResponseRepoModel())
                viewModel.refreshingLiveData.postValue(false)
            }
            is ConfigResultFailure -> {
                // A null message is posted as "". The previous response is kept, but
                // ContentStateUpdate shows the error first.
                viewModel.errorLiveData.postValue(result.exception.message.orEmpty())
                viewModel.refreshingLiveData.postValue(false)
            }
        }
        // Returns Unit only because the function type needs an Any? result.
        return Unit
    }
}
