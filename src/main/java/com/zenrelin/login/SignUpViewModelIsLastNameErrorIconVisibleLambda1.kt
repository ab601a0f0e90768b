package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelIsLastNameErrorIconVisibleLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Unset LiveData values are not equal to true, so they allow visibility.
   */
  override fun invoke(lastNameTextChanged: Boolean?) =
    viewModel.showLastNameErrors.value != true && viewModel.lastNameText.value != true
}
