package com.zenrelin.ui.viewModels

import androidx.lifecycle.MutableLiveData
import viewstate.ViewState

/** The state stream under the name the settings view models use. */
val BaseViewModel2.contentState: MutableLiveData<ViewState> get() = stateLiveData
