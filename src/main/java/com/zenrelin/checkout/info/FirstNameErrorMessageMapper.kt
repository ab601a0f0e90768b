package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda
import kotlin.text.i

internal class FirstNameErrorMessageMapper(private val viewModel: CheckoutInfoViewModel) : Lambda<CharSequence?>(1), Function1<CharSequence?, CharSequence?> {

  /**
   * Null when no error is set or force-hide is true.
   */
  override fun invoke(string: CharSequence?) = viewModel.firstNameErrorLiveData.value?.let { i.H1(it) }?.takeUnless {
    viewModel.firstNameForceHideVisualErrorLiveData.value == true
  }
}
