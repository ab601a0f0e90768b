package com.zenrelin.checkout.info

import kotlin.jvm.internal.Lambda

/**
 * Gives the stored first name error trimmed, so " Required " becomes "Required". It returns null
 * when no error exists or while force-hide is true.
 */
internal class FirstNameErrorMessageMapper(private val viewModel: CheckoutInfoViewModel) : Lambda<CharSequence?>(1), Function1<CharSequence?, CharSequence?> {

  override fun invoke(string: CharSequence?) = viewModel.firstNameErrorLiveData.value?.let { it.trim() }?.takeUnless {
    viewModel.isFirstNameForceHideVisualErrorLiveData.value == true
  }
}
