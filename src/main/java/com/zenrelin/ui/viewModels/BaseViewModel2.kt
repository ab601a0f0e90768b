/*
 * Base view model exposing one ViewState stream and one error-event stream. Its several alias
 * names all return the same two objects, so setting through any name updates every observer.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event
import viewstate.ErrorMessage
import viewstate.ViewState

/**
 * View model of a screen driven by one state stream ([stateLiveData]) and one stream of errors to
 * show ([errorEventLiveData]); the screen calls [start] once its view exists. A subclass may keep
 * its own screen state in a property named `state`.
 */
abstract class BaseViewModel2 : BaseViewModel() {
    /**
     * Holds no value until a subclass sets one, so observers get nothing before the first state.
     */
    val stateLiveData: MutableLiveData<ViewState> = MutableLiveData()
    val errorEventLiveData: MutableLiveData<Event<ErrorMessage>> = MutableLiveData()

    /** The same two streams under the other names the view models use. */
    val viewStateLiveData: MutableLiveData<ViewState> get() = stateLiveData
    val viewState: MutableLiveData<ViewState> get() = stateLiveData
    val event: MutableLiveData<Event<ErrorMessage>> get() = errorEventLiveData

    /** Reports the screen to analytics; screens that track themselves override it. */
    open fun trackScreenView() {
    }

    /**
     * Empty by default; subclasses put their initial loading here.
     */
    open fun start() {
    }
}

/** The state stream, as the observing fragments read it. */
val BaseViewModel2.state: LiveData<ViewState> get() = stateLiveData

/** The error stream, as the observing fragments read it. */
val BaseViewModel2.errors: LiveData<Event<ErrorMessage>> get() = errorEventLiveData
