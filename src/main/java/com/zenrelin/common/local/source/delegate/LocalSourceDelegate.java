/*
 * Each method observes one SharedPreferences key, with block reading the value from the
 * preferences and key; observeValue wraps each result in a StateEvent.
 */
package com.zenrelin.common.local.source.delegate;

import android.content.SharedPreferences;

import state.StateEvent;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function2;

public interface LocalSourceDelegate {
    <T> Observable<T> observeDefaultValue(String key, Function2<SharedPreferences, String, T> block);

    <T> Observable<StateEvent<T>> observeValue(String key, Function2<SharedPreferences, String, T> block);
}
