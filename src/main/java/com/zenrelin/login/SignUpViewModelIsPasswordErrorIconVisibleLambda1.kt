package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelIsPasswordErrorIconVisibleLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Shown once the field may show errors and its value is not valid; an unset validity counts as not valid.
   */
  override fun invoke(passwordTextChanged: Boolean?) =
    viewModel.showPasswordErrors.value == true && viewModel.passwordText.value != true
}
