/*
 * Reacts to log-out operation results for SettingsViewModel: a Loading result posts LoadingState
 * to the view state, while Failure, Success and any other result leave it unchanged.
 */
package com.zenrelin.settings

import com.zenrelin.ui.viewModels.postLiveValue
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success
import viewstate.LoadingState

internal class LogOutResultHandler(
  private val viewModel: SettingsViewModel,
) : Function1<Operation<Unit>, Unit> {
  public override fun invoke(result: Operation<Unit>): Unit = when {
    result is Failure -> {
    }
    result is Success -> {
    }
    result is Loading -> {
      viewModel.viewState.postLiveValue(LoadingState)
    }
    else -> {}
  }
}
