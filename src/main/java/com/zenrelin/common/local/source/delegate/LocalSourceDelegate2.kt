package com.zenrelin.common.local.source.delegate

import android.content.SharedPreferences
import G4.q_2
import event.StateEvent
import io.reactivex.internal.operators.observable.d_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import r8.f_2
import r8.n_2

class LocalSourceDelegate2(
    val preferences: SharedPreferences,
    val subscribeScheduler: n_2,
    val observeScheduler: n_2
) : LocalSourceDelegate {

    val subscribers =
        ArrayList<Any>()

    override fun <T : Any> observeValue(
        key: String,
        predicate: Function2<SharedPreferences, String, T?>
    ): f_2<StateEvent<T>> {
        // Wrapping every result in StateEvent lets a null from predicate travel as an event, since
        // observeDefaultValue needs non-null values.
        return observeDefaultValue(key) { prefs, k -> StateEvent(predicate(prefs, k)) }
    }

    override fun <T : Any> observeDefaultValue(
        key: String,
        predicate: Function2<SharedPreferences, String, T>
    ): f_2<T> {
        // The same holder goes to the source and to the dispose action, so both act on one
        // listener instance.
        val listener = Ref.ObjectRef<SharedPreferences.OnSharedPreferenceChangeListener>()
        val source = d_2(0, androidx.fragment.app.e_2(listener, predicate, this, key))
        val onDispose = q_2(6, this, listener)
        return io.reactivex.internal.operators.observable.e_2(source, io.reactivex.internal.functions.a_2.d, onDispose)
            .n(subscribeScheduler)
            .i(observeScheduler)
    }
}
