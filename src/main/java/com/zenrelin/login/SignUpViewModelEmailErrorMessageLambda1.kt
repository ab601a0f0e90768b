/*
 * Yields the email error text only while email errors may be shown and an error exists; otherwise,
 * including an unset show flag, null.
 */
package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelEmailErrorMessageLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<CharSequence?>(1), Function1<CharSequence?, CharSequence?> {
  override fun invoke(emailText: CharSequence?): CharSequence? {
    val emailError = viewModel.emailError.value
    val showEmailErrors = viewModel.showEmailErrors.value ?: false
    return if (emailError != null && showEmailErrors) emailError else null
  }
}
