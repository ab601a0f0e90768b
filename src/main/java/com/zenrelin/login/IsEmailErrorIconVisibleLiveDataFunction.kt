/*
 * Shows the error icon when errors may be shown and the view model's emailText value is not true;
 * the input is ignored.
 */
package com.zenrelin.login

internal class IsEmailErrorIconVisibleLiveDataFunction(
    private val viewModel: ForgotPasswordViewModel
) : (Boolean?) -> Boolean {

    override fun invoke(input: Boolean?): Boolean =
        viewModel.showErrors.value == true && viewModel.emailText.value != true
}
