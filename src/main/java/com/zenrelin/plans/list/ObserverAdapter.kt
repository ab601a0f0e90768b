/*
 * Wraps a Kotlin function as a LiveData Observer whose onChanged hands each value straight to that
 * function.
 */
package com.zenrelin.plans.list

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
  @Suppress("unused")
  val kind: Int,
  val target: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function1<T, Unit> = target

  override fun onChanged(value: T) {
    getFunctionDelegate().invoke(value)
  }

  /**
   * Equality and hash depend only on the wrapped function, so adapters around equal functions
   * count as the same observer.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      return target == other.getFunctionDelegate()
    }
    return false
  }

  override fun hashCode(): Int {
    return target.hashCode()
  }
}
