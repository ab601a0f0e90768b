package com.zenrelin.settings

import com.zenrelin.ui.viewModels.postLiveValue
import config.ConfigResultFailure
import config.ConfigResultSuccess
import config.Loading
import config.Result2
import viewstate.LoadingState

internal class LogOutResultHandler(
  private val viewModel: SettingsViewModel,
) : Function1<Result2, Unit> {
  /**
   * Only Loading changes the view state here; success, failure and other results leave it
   * unchanged.
   */
  public override fun invoke(result: Result2): Unit = when {
    result is ConfigResultFailure -> {
    }
    result is ConfigResultSuccess -> {
    }
    result is Loading -> {
      viewModel.viewState.postLiveValue(LoadingState)
    }
    else -> {}
  }
}
