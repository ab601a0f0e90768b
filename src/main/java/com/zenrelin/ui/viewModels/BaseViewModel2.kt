package com.zenrelin.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event
import viewstate.ErrorMessage
import viewstate.ViewState

/**
 * View model of a screen driven by one [state] stream and one stream of [errors] to show; the
 * screen calls [start] once its view exists.
 */
abstract class BaseViewModel2 : BaseViewModel() {
    val state: LiveData<ViewState> = MutableLiveData()
    val errors: LiveData<Event<ErrorMessage>> = MutableLiveData()

    open fun start() {
    }
}
