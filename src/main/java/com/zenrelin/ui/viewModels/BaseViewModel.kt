package com.zenrelin.ui.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bumptech.glide.b_2
import com.google.android.exoplayer2.I_2
import com.zenrelin.R
import io.reactivex.internal.observers.CallbackCompletableObserver
import java.lang.ref.WeakReference
import k8.ErrorMessage

abstract class BaseViewModel : ViewModel() {
    /**
     * Keeps the latest subscription per key, so a new subscription with the same key can replace
     * the old one.
     */
    private val keyedObservers = mutableMapOf<Any, t8.b_2>()
    private val lifecycleObservers = mutableMapOf<LiveData<*>, MutableSet<WeakReference<Observer<*>>>>()
    private val disposables = t8.a_2(0)

    fun getErrorMessage(error: Throwable): ErrorMessage =
        if (b_2.v(error)) {
            ErrorMessage(R.string.network_error_description, R.string.network_error_title, true)
        } else {
            ErrorMessage(R.string.generic_error_description, R.string.generic_error_title, false)
        }

    fun <T> LiveData<T>.postLiveValue(value: T) {
        (this as MutableLiveData<T>).postValue(value)
    }

    fun <T> LiveData<T>.setLiveValue(value: T) {
        (this as MutableLiveData<T>).setValue(value)
    }

    /**
     * observeForever registrations are removed here. References already cleared are skipped by
     * mapNotNull.
     */
    override fun onCleared() {
        keyedObservers.clear()
        disposables.e()
        lifecycleObservers.forEach { entry ->
            entry.let { (owner, observers) ->
                observers
                    .mapNotNull { it.get() }
                    .filterIsInstance<Observer<*>>()
                    .forEach { owner.removeObserver(it) }
            }
        }
        super.onCleared()
    }

    // Each observer is registered at most once per LiveData.
    fun <T> LiveData<T>.observeTracked(observer: Observer<in T>) {
        // The first call for a LiveData creates its set. Later calls return early if this observer
        // is already registered.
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
        // Held weakly so this map does not keep the observer alive.
        lifecycleObservers[this]!!.add(WeakReference<Observer<*>>(observer))
    }

    /**
     * A null key disposes nothing. Otherwise the stored subscription goes to disposables.k only
     * when its a() is false.
     */
    fun disposeFor(key: Any?) {
        if (key != null) keyedObservers[key].run {
            if (this != null && !this.a()) this else null
        }?.let { disposables.k(it) }
    }

    fun subscribeCompletable(
        f: io.reactivex.internal.operators.completable.a_2,
        key: Any?,
        onComplete: v8.a_2,
    ): CallbackCompletableObserver {
        // Disposing first leaves at most one tracked subscription per key.
        disposeFor(key)
        val b = CallbackCompletableObserver(onComplete)
        f.I(b)
        disposables.b(b)
        // With a null key the subscription is held only in disposables.
        if (key != null) keyedObservers[key] = b
        return b
    }

    fun <T> r8.f_2<T>.subscribeFlowable(
        key: Any?,
        onNext: v8.c_2<in T>,
    ) {
        disposeFor(key)
        val b = k(onNext)
        disposables.b(b)
        if (key != null) keyedObservers[key] = b
    }

    /**
     * Default key is null, so repeated calls add subscriptions instead of replacing one.
     */
    fun <T> r8.f_2<T>.subscribe(
        key: String? = null,
        block: v8.c_2<in T> = I_2(20),
    ) {
        subscribeFlowable(key, block)
    }
}
