/*
 * Reflects a card creation result in the view model's loading, error and navigation LiveData.
 * Loading clears any old error, success also posts one navigation event, and failure posts the
 * result wrapped as an error event.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Loading
import result.Result2
import kotlin.jvm.internal.Lambda

internal class CreateNewCardResultObserver(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(1), Function1<Result2<*>?, Unit> {

  override fun invoke(result: Result2<*>?) {
    // A null or any other result type leaves every value unchanged.
    when (result) {
      is Loading -> {
        viewModel.isCardSaveLoadingLiveData.postLiveValue(true)
        viewModel.cardSaveErrorLiveData.postLiveValue(null)
      }
      is ConfigResultSuccess -> {
        viewModel.isCardSaveLoadingLiveData.postLiveValue(false)
        viewModel.cardSaveErrorLiveData.postLiveValue(null)
        viewModel.navigationEventLiveData.postLiveValue(Event(Unit))
      }
      is ConfigResultFailure -> {
        viewModel.cardSaveErrorLiveData.postLiveValue(Event(result))
        viewModel.isCardSaveLoadingLiveData.postLiveValue(false)
      }
    }
  }
}
