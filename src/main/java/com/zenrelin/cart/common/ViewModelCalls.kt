package com.zenrelin.cart.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenrelin.ui.viewModels.BaseViewModel
import com.zenrelin.ui.viewModels.observeTracked
import com.zenrelin.ui.viewModels.setLiveValue
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** Sets [value] on [liveData], which must be a MutableLiveData; main thread only. */
fun <T> setLiveDataValue(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

/** Subscribes [source] for the lifetime of the view model; a new one with the same [tag] replaces the old. */
fun <T> BaseViewModel.subscribe(source: Observable<T>, tag: String? = null, callback: (T) -> Unit = {}) {
    with(this) { source.subscribeFlowable(tag, Consumer(callback)) }
}

/** Observes [liveData] until the view model is cleared. */
fun <T> BaseViewModel.observe(liveData: LiveData<T>, observer: Observer<in T>) = observeTracked(liveData, observer)

/** Disposes the subscription started with [tag], if it is still running. */
fun BaseViewModel.cancelRequest(tag: String?) = disposeFor(tag)
