/*
 * Gives the password error text only when an error exists and password errors may be shown; an
 * unset show flag counts as false, giving null.
 */
package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class LoginViewModelPasswordErrorMessageLambda1(
  private val viewModel: LoginViewModel,
) : Lambda<CharSequence?>(1), Function1<CharSequence?, CharSequence?> {
  override fun invoke(passwordText: CharSequence?): CharSequence? {
    val passwordError = viewModel.passwordError.value
    val showPasswordErrors = viewModel.showPasswordErrors.value ?: false
    return if (passwordError != null && showPasswordErrors) passwordError else null
  }
}
