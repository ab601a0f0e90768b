/*
 * Handles ON_CREATE through the OnLifecycleEvent annotation, and the handler throws
 * NullPointerException whenever that event reaches it.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DoOnCreateObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(): Unit = throw NullPointerException()
}
