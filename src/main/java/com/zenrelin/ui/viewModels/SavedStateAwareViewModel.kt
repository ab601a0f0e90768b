package com.zenrelin.ui.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.Observable

/**
 * A [BaseViewModel2] that keeps properties in its [savedStateHandle] and posts values to its live
 * data by key ([stateKey] is the screen's state stream).
 */
abstract class SavedStateAwareViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel2() {

    val stateKey = "stateLiveData"

    /** A property kept in [savedStateHandle] under its own name; reads [initialValue] until set. */
    fun <T> savedState(initialValue: T) = SavedStateProperty(null, savedStateHandle, initialValue)

    /** Posts [value] to the live data of [key]; any key but [stateKey] is [savedStateHandle]'s. */
    @Suppress("UNCHECKED_CAST")
    fun <T> postLiveValue(key: String, value: T) {
        val liveData = if (key == stateKey) stateLiveData else synchronized(savedStateHandle) { savedStateHandle.getLiveData<T>(key) }
        (liveData as MutableLiveData<T>).postValue(value)
    }

    /** Subscribes until the view model is cleared; a later load with the same [loadId] replaces it. */
    fun <T> Observable<T>.subscribeFlowable(loadId: String, onNext: (T) -> Unit) {
        subscribeFlowable(loadId as Any?, io.reactivex.functions.Consumer(onNext))
    }
}
