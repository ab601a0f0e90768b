package com.zenrelin.settings

import v8.c_2

public class ConsumerAdapter<T>(
  public val mode: Int,
  private val function: Function1<T, Unit>,
) : c_2<T> {
  /**
   * Passes each value unchanged to the wrapped function; mode plays no part here.
   */
  public override fun accept(t: T) {
    function.invoke(t)
  }
}
