package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class LoginViewModelIsPasswordErrorIconVisibleLambda1(
  private val viewModel: LoginViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Unset LiveData values are not equal to true, so they allow visibility.
   */
  override fun invoke(passwordTextChanged: Boolean?) =
    viewModel.showPasswordErrors.value != true && viewModel.passwordText.value != true
}
