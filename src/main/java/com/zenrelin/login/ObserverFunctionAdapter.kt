/*
 * Wraps a function as a LiveData Observer that compares and hashes by that function, so two
 * adapters over equal functions count as the same observer.
 */
package com.zenrelin.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(
  val id: Int,
  private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun equals(other: Any?) =
    (other is Observer<*>) && (other is FunctionAdapter) && function == other.getFunctionDelegate()

  override fun hashCode(): Int = function.hashCode()

  override fun onChanged(value: T) = function(value)
}
