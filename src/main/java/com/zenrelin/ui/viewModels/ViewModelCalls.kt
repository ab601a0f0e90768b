/*
 * Kotlin shortcuts on the view model classes. Each one forwards to the view model's own
 * saved-state or subscription members, so callers need not pass the view model or wrap lambdas
 * themselves.
 */
package com.zenrelin.ui.viewModels

import java.io.Serializable

/** A property kept in this view model's saved-state handle under its own name; reads [initialValue] until set. */
fun <T : Serializable> SavedStateViewModel.savedState(initialValue: T) = savedState(this, initialValue, null)

/** Subscribes [source] until the view model is cleared; a later subscription with the same [key] replaces it. */
fun <T> BaseViewModel.subscribeFlowable(source: io.reactivex.Observable<T>, key: Any?, onNext: io.reactivex.functions.Consumer<in T> = io.reactivex.functions.Consumer {}) {
    // The body runs with the view model as receiver, where Observable.subscribeFlowable can be
    // called.
    with(this) { source.subscribeFlowable(key, onNext) }
}

/** Subscribes [source] for the lifetime of the view model; a new one with the same [tag] replaces the old. */
fun <T> BaseViewModel.subscribe(source: io.reactivex.Observable<T>, tag: String? = null, callback: (T) -> Unit = {}) {
    // The Kotlin lambda is wrapped in an RxJava Consumer, and the String tag is passed on as the
    // subscription key.
    with(this) { source.subscribeFlowable(tag, io.reactivex.functions.Consumer(callback)) }
}
