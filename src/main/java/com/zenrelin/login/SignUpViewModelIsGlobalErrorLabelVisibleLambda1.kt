package com.zenrelin.login

import androidx.lifecycle.LiveData
import kotlin.jvm.internal.Lambda

internal object SignUpViewModelIsGlobalErrorLabelVisibleLambda1 : Lambda(2),
  Function2<Boolean?, Array<out LiveData<Boolean>>, Boolean> {

  /**
   * Any true source shows the label; unset sources and an empty array give false.
   */
  override fun invoke(currentValue: Boolean?, sources: Array<out LiveData<Boolean>>): Boolean =
    sources.any { it.value ?: false }
}
