package com.zenrelin.login

import kotlin.jvm.internal.Lambda

internal class SignUpViewModelIsFirstNameErrorIconVisibleLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<Boolean>(1), Function1<Boolean?, Boolean> {
  /**
   * Shown once the field may show errors and its value is not valid; an unset validity counts as not valid.
   */
  override fun invoke(firstNameTextChanged: Boolean?) =
    viewModel.showFirstNameErrors.value == true && viewModel.firstNameText.value != true
}
