package com.zenrelin.cart.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenrelin.ui.viewModels.BaseViewModel
import com.zenrelin.ui.viewModels.observeTracked
import com.zenrelin.ui.viewModels.setLiveValue

/** Sets [value] on [liveData], which must be a MutableLiveData; main thread only. */
fun <T> setLiveDataValue(liveData: LiveData<T>, value: T) = setLiveValue(liveData, value)

/** Observes [liveData] until the view model is cleared. */
fun <T> BaseViewModel.observe(liveData: LiveData<T>, observer: Observer<in T>) = observeTracked(liveData, observer)

/** Disposes the subscription started with [tag], if it is still running. */
fun BaseViewModel.cancelRequest(tag: String?) = disposeFor(tag)
