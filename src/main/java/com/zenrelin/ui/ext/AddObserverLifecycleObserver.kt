/*
 * Binds one handler to each of the six lifecycle events, ON_CREATE through ON_DESTROY, through the
 * OnLifecycleEvent annotation. Every handler body throws NullPointerException. Once an instance is
 * added to a lifecycle, the first of these events dispatched to it raises that exception during
 * dispatch.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@Suppress("FunctionName")
class AddObserverLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(): Unit =
        throw NullPointerException()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(): Unit =
        throw NullPointerException()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(): Unit =
        throw NullPointerException()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(): Unit =
        throw NullPointerException()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(): Unit =
        throw NullPointerException()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(): Unit =
        throw NullPointerException()
}
