package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class LoginViewModelIsEmailErrorIconVisibleLambda1(
  private val viewModel: LoginViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Shown once the field may show errors and its value is not valid; an unset validity counts as not valid.
   */
  override fun invoke(emailTextChanged: Boolean?) = viewModel.showEmailErrors.value == true &&
    viewModel.emailText.value != true
}
