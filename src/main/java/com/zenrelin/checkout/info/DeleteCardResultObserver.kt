/*
 * Reflects a card deletion result in the view model's delete-loading, delete-error and navigation
 * LiveData. Loading clears any old error, success also posts one navigation event, and failure
 * posts the result wrapped as an error event.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2
import kotlin.jvm.internal.Lambda

internal class DeleteCardResultObserver(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(1), Function1<Result2<*>?, Unit> {

  override fun invoke(result: Result2<*>?) {
    // A null or any other result type leaves every value unchanged.
    when (result) {
      is Loading -> {
        viewModel.cardDeleteLoadingLiveData.postLiveValue(true)
        viewModel.cardDeleteErrorLiveData.postLiveValue(null)
      }
      is ConfigResultSuccess -> {
        viewModel.cardDeleteLoadingLiveData.postLiveValue(false)
        viewModel.cardDeleteErrorLiveData.postLiveValue(null)
        viewModel.navigationEventLiveData.postLiveValue(Event(Unit))
      }
      is ConfigResultFailure -> {
        viewModel.cardDeleteErrorLiveData.postLiveValue(Event(result))
        viewModel.cardDeleteLoadingLiveData.postLiveValue(false)
      }
    }
  }
}
