/*
 * True as soon as any source LiveData holds true; sources with no value count as false, so an
 * empty array gives false.
 */
package com.zenrelin.login

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Lambda

internal object LoginViewModelIsGlobalErrorLabelVisibleLambda1 : Lambda<Boolean>(2),
  Function2<Boolean?, Array<LiveData<*>>, Boolean> {

  override fun invoke(currentValue: Boolean?, sources: Array<LiveData<*>>): Boolean =
    sources.any { it.value as Boolean? ?: false }
}
