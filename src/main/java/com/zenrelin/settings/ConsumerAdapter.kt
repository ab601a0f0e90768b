/*
 * Adapts a Kotlin function to an RxJava Consumer; accept forwards each item unchanged.
 */
package com.zenrelin.settings

import io.reactivex.functions.Consumer

public class ConsumerAdapter<T>(
  public val mode: Int,
  private val function: Function1<T, Unit>,
) : Consumer<T> {
  public override fun accept(t: T) {
    function.invoke(t)
  }
}
