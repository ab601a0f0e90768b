/*
 * Handles ON_START through the OnLifecycleEvent annotation, and the handler throws
 * NullPointerException whenever that event reaches it.
 */
package com.zenrelin.ui.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DoOnStartObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(): Unit = throw NullPointerException()
}
