/*
 * Recomputes the view state when a watched error source changes. The first applicable error
 * becomes an ErrorState with a retry action; if there is none, the state is plain content.
 */
package com.zenrelin.checkout.info

import androidx.lifecycle.MediatorLiveData
import com.bumptech.glide.b_2
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.ViewState
import kotlin.jvm.internal.Lambda

internal class ContentStateMediatorObserver(private val viewModel: CheckoutInfoViewModel) : Lambda<Unit>(1), Function1<MediatorLiveData<ViewState?>, Unit> {
  override fun invoke(mediatorLiveData: MediatorLiveData<ViewState?>) {
    // Priority runs card save, then shipping save, then card delete. An event is dropped when the
    // check on its error fails, so the next source is tried.
    var viewState: ViewState? = viewModel.cardSaveErrorLiveData.value?.let { event ->
      ErrorState(event, ContentStateCardSaveErrorAction(viewModel)).takeIf {
        b_2.v(event.content.error)
      }
    } ?: viewModel.shippingSaveErrorLiveData.value?.let { event ->
      ErrorState(event, ContentStateShippingSaveErrorAction(viewModel)).takeIf {
        b_2.v(event.content.error)
      }
    } ?: viewModel.cardDeleteErrorLiveData.value?.let { event ->
      ErrorState(event, ContentStateCardDeleteErrorAction(viewModel)).takeIf {
        b_2.v(event.content.error)
      }
    }
    if (viewState == null) {
      viewState = ContentState(Unit)
    }
    // Only a changed state is written, so observers aren't notified again with the same state.
    if (viewState != mediatorLiveData.value) {
      mediatorLiveData.value = viewState
    }
  }
}
