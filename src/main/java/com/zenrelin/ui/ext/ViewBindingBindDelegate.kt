/*
 * Read-only delegate that returns a cached ViewBinding and, when added as a lifecycle observer,
 * clears it on ON_DESTROY. With nothing cached, getValue throws NullPointerException from inside a
 * block synchronized on the delegate.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingBindDelegate : ReadOnlyProperty<Any?, ViewBinding>, LifecycleObserver {
    private var cachedBinding: ViewBinding? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): ViewBinding {
        return cachedBinding ?: synchronized(this) {
            throw NullPointerException()
        }
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanupViewBinding() {
        cachedBinding = null
    }
}
