package com.zenrelin.settings

import bh.ContentState
import eg.Resource
import xg.Event
import com.zenrelin.ui.viewModels.LiveDataHelper

/**
 * Loading and error are handled as in save(); only success differs.
 */
class DeleteAccountResultHandler(
    private val viewModel: AccountSettingsViewModel
) : (Resource<*>) -> Unit {

    override fun invoke(it: Resource<*>) {
        when (it) {
            is Resource.LoadingResource -> LiveDataHelper.post(viewModel.stateLiveData, ContentState.Loading)
            is Resource.ErrorResource -> {
                LiveDataHelper.post(viewModel.errorEvents, Event(LiveDataHelper.errorMessage(it.exception)))
                LiveDataHelper.post(viewModel.stateLiveData, ContentState.Error)
            }
            is Resource.SuccessResource -> {
                // After a successful delete the user is logged out, and the logout result is
                // ignored.
                viewModel.subscribeWithTag(
                    viewModel.logOutHelper.logOut()
                        .o(viewModel.scheduler),
                    "logout"
                ) { }
            }
        }
    }
}
