package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelIsFirstNameErrorIconVisibleLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Unset LiveData values are not equal to true, so they allow visibility.
   */
  override fun invoke(firstNameTextChanged: Boolean?) =
    viewModel.showFirstNameErrors.value != true && viewModel.firstNameText.value != true
}
