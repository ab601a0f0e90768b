/*
 * Exposes SharedPreferences keys as RxJava observables that emit the current value and then each
 * later change. observeValue wraps results in StateEvent and hands off to observeDefaultValue,
 * which builds a fresh source per subscription. That source registers a PreferenceChangeListener
 * and unregisters it on dispose. Work is subscribed on subscribeScheduler and delivered on
 * observeScheduler.
 */
package com.zenrelin.common.local.source.delegate

import android.content.SharedPreferences
import state.StateEvent
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import io.reactivex.Scheduler

class LocalSourceDelegate2(
    val preferences: SharedPreferences,
    val subscribeScheduler: Scheduler,
    val observeScheduler: Scheduler
) : LocalSourceDelegate {

    /**
     * Shared by all subscriptions; every access locks the list itself.
     */
    val subscribers =
        ArrayList<Any>()

    override fun <T> observeValue(
        key: String,
        predicate: Function2<SharedPreferences, String, T>
    ): Observable<StateEvent<T>> {
        // The non-null assertions downstream check the StateEvent, not the raw predicate result.
        return observeDefaultValue(key) { prefs, k -> StateEvent(predicate(prefs, k)) }
    }

    override fun <T> observeDefaultValue(
        key: String,
        predicate: Function2<SharedPreferences, String, T>
    ): Observable<T> {
        // defer gives each subscriber its own listener reference.
        return Observable.defer<T> {
        val listener = Ref.ObjectRef<SharedPreferences.OnSharedPreferenceChangeListener>()
        // The current value goes out first; the listener is kept in subscribers because
        // SharedPreferences holds its listeners only weakly.
        val source = Observable.create<T> { emitter ->
            emitter.onNext(predicate(preferences, key)!!)
            listener.element = PreferenceChangeListener(key, emitter, predicate)
            synchronized(subscribers) { subscribers.add(listener.element) }
            preferences.registerOnSharedPreferenceChangeListener(listener.element)
        }
        val onDispose = {
            listener.element?.let {
                preferences.unregisterOnSharedPreferenceChangeListener(it)
                synchronized(subscribers) { subscribers.remove(it) }
            }
            Unit
        }
        source.doOnDispose(onDispose)
        }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
    }
}
