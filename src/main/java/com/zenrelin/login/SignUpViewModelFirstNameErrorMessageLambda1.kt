/*
 * Returns the first-name error text only when one exists and first-name errors may be shown; an
 * unset show flag counts as false, so null comes back.
 */
package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelFirstNameErrorMessageLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<CharSequence?>(1), Function1<CharSequence?, CharSequence?> {
  override fun invoke(firstNameText: CharSequence?): CharSequence? {
    val firstNameError = viewModel.firstNameError.value
    val showFirstNameErrors = viewModel.showFirstNameErrors.value ?: false
    return if (firstNameError != null && showFirstNameErrors) firstNameError else null
  }
}
