/*
 * Inflates a Fragment's ViewBinding on first read and keeps it only while the fragment's view
 * lives. The init block watches viewLifecycleOwnerLiveData and registers the delegate with each
 * new view lifecycle. As a result, cleanupViewBinding drops the binding at ON_DESTROY, and the
 * next read after the view is recreated inflates a fresh one.
 */
package com.zenrelin.ui.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewBindingDelegate<F, B : ViewBinding>(
    private val view: F,
    private val clazz: KClass<B>,
    private val bindingInflater: (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> B
) : ReadOnlyProperty<Any?, B>, LifecycleObserver where F : Fragment, F : ContainerHost {
    init {
        view.viewLifecycleOwnerLiveData.observe(
            view,
            Observer {
                // Null owners, which the fragment publishes when its view goes away, are skipped.
                it?.lifecycle?.addObserver(this)
            }
        )
    }

    private var viewBinding: B? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): B {
        val cached = viewBinding
        if (cached != null)
            return cached

        // DESTROYED is the only state below INITIALIZED, so reads after the view lifecycle has
        // ended are rejected here.
        if (view.viewLifecycleOwner.lifecycle.currentState < Lifecycle.State.INITIALIZED)
            throw IllegalArgumentException(
                "Should not attempt to get bindings when Fragment views are destroyed." +
                    " Fragment (${view::class.simpleName})" +
                    ", ViewBinding (${clazz.simpleName})"
            )

        val newBinding =
            bindingInflater(view.layoutInflater, view.container, false)
        viewBinding = newBinding
        // The container is cleared once used, so the delegate does not keep it after the first
        // inflation.
        view.container = null
        return newBinding
    }

    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanupViewBinding() {
        viewBinding = null
    }
}
