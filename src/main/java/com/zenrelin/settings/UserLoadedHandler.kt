/*
 * Handles a loaded user for SettingsViewModel: copies its email and first name into settingsState,
 * keeping the other fields, then posts the updated state as ContentState.
 */
package com.zenrelin.settings

import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.ui.viewModels.postLiveValue
import viewstate.ContentState

internal class UserLoadedHandler(
  private val viewModel: SettingsViewModel,
) : Function1<UserRepoModel, Unit> {
  public override fun invoke(model: UserRepoModel): Unit {
    viewModel.settingsState = viewModel.settingsState.copy(
        email = model.email,
        firstName = model.firstName,
      )
    viewModel.viewState.postLiveValue(ContentState(viewModel.settingsState))
  }
}
