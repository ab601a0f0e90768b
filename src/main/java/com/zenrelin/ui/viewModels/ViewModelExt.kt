/*
 * Helpers for writing to LiveData from view models, for tying streams and observers to a view
 * model's lifetime, and for mapping failures to error dialog texts. The LiveData writers cast to
 * MutableLiveData, so passing a LiveData of another kind throws ClassCastException. updateValue
 * skips equal values and chooses setValue or postValue by the calling thread.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zenrelin.R
import com.zenrelin.ui.ext.isNetworkError
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import viewstate.ErrorMessage

/** Posts [value] to [liveData], which must be a MutableLiveData; safe from any thread. */
fun <T> postLiveValue(liveData: LiveData<T>, value: T) {
    (liveData as MutableLiveData<T>).postValue(value)
}

/**
 * The extension and the top-level function with the same parameters would compile to the same JVM
 * signature, so this JVM name keeps them apart.
 */
@JvmName("postLiveValueTo")
fun <T> LiveData<T>.postLiveValue(value: T) = postLiveValue(this, value)

/** Sets [value] on [liveData], which must be a MutableLiveData; main thread only. */
fun <T> setLiveValue(liveData: LiveData<T>, value: T) {
    (liveData as MutableLiveData<T>).value = value
}

/**
 * Gives a separate JVM name for the same reason as postLiveValueTo.
 */
@JvmName("setLiveValueOn")
fun <T> LiveData<T>.setLiveValue(value: T) = setLiveValue(this, value)

/** Sets [value] on [liveData] only when it differs from the current one; posts it when called off the main thread. */
fun <T> updateValue(liveData: MutableLiveData<T>, value: T) {
    // Values compare by equals, so an equal value never notifies observers. A null on a LiveData
    // that was never set is also skipped.
    if (liveData.value != value) {
        // On the main looper the value is set at once and observers run now. From any other thread
        // postValue hands the value to the main thread for later.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }
}

/**
 * Gives a separate JVM name so this does not clash with the top-level updateValue.
 */
@JvmName("updateValueOf")
fun <T> MutableLiveData<T>.updateValue(value: T) = updateValue(this, value)

/** Subscribes [source] for the lifetime of the view model, replacing an earlier one with [key]. */
fun <T> BaseViewModel.subscribeTracked(source: Observable<T>, key: Any? = null, onNext: (T) -> Unit) {
    // The lambda is wrapped as an RxJava Consumer for BaseViewModel's subscribeFlowable, and a
    // null key is passed on unchanged.
    source.subscribeFlowable(key, Consumer(onNext))
}

/** Observes [liveData] until the view model is cleared. */
fun <T> BaseViewModel.observeTracked(liveData: LiveData<T>, observer: Observer<in T>) {
    // Forwards to BaseViewModel's own LiveData.observeTracked.
    liveData.observeTracked(observer)
}

/** The error dialog texts for [this] failure. */
fun Throwable.toErrorInfo(): ErrorMessage =
    if (isNetworkError(this)) {
        // isNetworkError picks the branch. The network case passes true as the third argument, and
        // every other failure passes false.
        ErrorMessage(R.string.network_error_description, R.string.network_error_title, true)
    } else {
        ErrorMessage(R.string.generic_error_description, R.string.generic_error_title, false)
    }

/** Observer that does nothing; keeps a mediator LiveData active. */
class NoOpObserver<T> : Observer<T> {
    /**
     * Ignores every value; it only counts as an active observer.
     */
    override fun onChanged(value: T) = Unit
}
