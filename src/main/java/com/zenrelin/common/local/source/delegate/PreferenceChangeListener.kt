package com.zenrelin.common.local.source.delegate

import android.content.SharedPreferences
import io.reactivex.ObservableEmitter

class PreferenceChangeListener<T>(
    val preferenceKey: String,
    val emitter: ObservableEmitter<in T>,
    val predicate: Function2<SharedPreferences, String, T>
) : SharedPreferences.OnSharedPreferenceChangeListener {

    // Emits the new value when the observed key changes while the emitter is still active.
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Changes to other keys are ignored. Key is non-null inside this branch because it equals
        // preferenceKey.
        if (key == preferenceKey && !emitter.isDisposed) {
            val value = predicate(sharedPreferences!!, key!!)
            // The predicate result is passed on unchanged; it must not be null (observeValue wraps
            // nullable results in StateEvent).
            emitter.onNext(value!!)
        }
    }
}
