package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class LoginViewModelIsEmailErrorIconVisibleLambda1(
  private val viewModel: LoginViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Unset LiveData values are not equal to true, so they allow visibility.
   */
  override fun invoke(emailTextChanged: Boolean?) = viewModel.showEmailErrors.value != true &&
    viewModel.emailText.value != true
}
