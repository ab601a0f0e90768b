/*
 * Returns the last-name error text only when one exists and last-name errors may be shown;
 * otherwise, with an unset flag too, null.
 */
package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelLastNameErrorMessageLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<CharSequence?>(1), Function1<CharSequence?, CharSequence?> {
  override fun invoke(lastNameText: CharSequence?): CharSequence? {
    val lastNameError = viewModel.lastNameError.value
    val showLastNameErrors = viewModel.showLastNameErrors.value ?: false
    return if (lastNameError != null && showLastNameErrors) lastNameError else null
  }
}
