/*
 * Recomputes whether the sign-up form is enabled each time a content view state arrives; all four
 * field validators must pass and both checkboxes in the shown SignUpState must be checked, while
 * other view states are ignored.
 */
package com.zenrelin.login

import kotlin.jvm.internal.Lambda
import viewstate.ContentState
import viewstate.ViewState

internal class SignUpViewModelInitListenersLambda1(
  private val viewModel: SignUpViewModel,
) : Lambda<Unit>(1), Function1<ViewState, Unit> {
  override fun invoke(viewState: ViewState) {
    if (viewState is ContentState<*>) {
      val formFieldsAreValid = with(viewModel) {
        firstNameValidator.isValid() && lastNameValidator.isValid() && emailValidator.isValid() &&
            passwordValidator.isValid()
      }

      // The checkboxes are read from the shown content only once all fields are valid.
      val shouldEnable = formFieldsAreValid && with(viewState.content as SignUpState) {
        isTermsAndConditionsChecked && isPrivacyChecked
      }
      // State is set only on a change, so an unchanged flag posts nothing new.
      if (shouldEnable != viewModel.signUpState.enabled) {
        viewModel.setState(viewModel.signUpState.copy(enabled = shouldEnable))
      }
    }
  }
}
