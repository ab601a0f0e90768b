/*
 * Base for view models that hold RxJava subscriptions and forever observers and release them in
 * onCleared. Every subscription goes into one CompositeDisposable. When it has a key, it is also
 * remembered under that key, so a new subscription with the same key first disposes the previous
 * one. Observers attached through observeTracked are held weakly per LiveData and removed from it
 * when the view model is cleared.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zenrelin.R
import com.zenrelin.ui.ext.isNetworkError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.lang.ref.WeakReference
import viewstate.ErrorMessage

abstract class BaseViewModel : ViewModel() {
    /**
     * Latest subscription for each key.
     */
    private val keyedObservers = mutableMapOf<Any, Disposable>()
    /**
     * Weak references keep this map from holding observers alive; observeForever holds them
     * strongly until they are removed.
     */
    private val lifecycleObservers = mutableMapOf<LiveData<*>, MutableSet<WeakReference<Observer<*>>>>()
    private val disposables = CompositeDisposable()

    /**
     * A network failure maps to the network strings with the flag true, and any other error maps
     * to the generic strings with false.
     */
    fun getErrorMessage(error: Throwable): ErrorMessage =
        if (isNetworkError(error)) {
            ErrorMessage(R.string.network_error_description, R.string.network_error_title, true)
        } else {
            ErrorMessage(R.string.generic_error_description, R.string.generic_error_title, false)
        }

    /**
     * postValue may be called from a background thread; the cast throws ClassCastException unless
     * the LiveData is mutable.
     */
    fun <T> LiveData<T>.postLiveValue(value: T) {
        (this as MutableLiveData<T>).postValue(value)
    }

    /**
     * setValue must be called on the main thread.
     */
    fun <T> LiveData<T>.setLiveValue(value: T) {
        (this as MutableLiveData<T>).setValue(value)
    }

    override fun onCleared() {
        keyedObservers.clear()
        // Disposing the composite ends every subscription added to it.
        disposables.dispose()
        lifecycleObservers.forEach { entry ->
            entry.let { (owner, observers) ->
                observers
                    .mapNotNull { it.get() }
                    .filterIsInstance<Observer<Any?>>()
                    .forEach { @Suppress("UNCHECKED_CAST") (owner as LiveData<Any?>).removeObserver(it) }
            }
        }
        super.onCleared()
    }

    // Each observer is registered at most once per LiveData.
    fun <T> LiveData<T>.observeTracked(observer: Observer<in T>) {
        // References already cleared are skipped during the scan.
        val observers = lifecycleObservers[this]
        if (observers == null)
            lifecycleObservers[this] = mutableSetOf()
        else for (o in observers) {
            val e = o.get()
            if (e != null) {
                if (e == observer) return
            }
        }
        observeForever(observer)
        lifecycleObservers[this]!!.add(WeakReference<Observer<*>>(observer))
    }

    /**
     * A null key disposes nothing. Otherwise the stored subscription goes to disposables.k only
     * when it is not disposed yet.
     */
    fun disposeFor(key: Any?) {
        // CompositeDisposable.remove also disposes the subscription it removes.
        if (key != null) keyedObservers[key].run {
            if (this != null && !this.isDisposed) this else null
        }?.let { disposables.remove(it) }
    }

    fun subscribeCompletable(
        f: Completable,
        key: Any?,
        onComplete: Action,
    ): CallbackCompletableObserver {
        // Ends the previous subscription under the same key before this one replaces it.
        disposeFor(key)
        val b = CallbackCompletableObserver(onComplete)
        f.subscribe(b)
        disposables.add(b)
        if (key != null) keyedObservers[key] = b
        return b
    }

    fun <T> Observable<T>.subscribeFlowable(
        key: Any?,
        onNext: Consumer<in T>,
    ) {
        disposeFor(key)
        val b = subscribe(onNext)
        disposables.add(b)
        if (key != null) keyedObservers[key] = b
    }

    /**
     * With the default null key the subscription is not tracked by key, and the default consumer
     * ignores items.
     */
    fun <T> Observable<T>.subscribe(
        key: String? = null,
        block: Consumer<in T> = Consumer {},
    ) {
        subscribeFlowable(key, block)
    }
}
