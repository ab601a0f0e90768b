/*
 * Returns the e-mail error text only while errors may be shown. It reads both values from the view
 * model and ignores its own input.
 */
package com.zenrelin.login

internal class EmailErrorMessageLiveDataFunction(
    private val viewModel: ForgotPasswordViewModel
) : (CharSequence?) -> CharSequence? {

    override fun invoke(input: CharSequence?): CharSequence? {
        val value = viewModel.emailError.value
        return if (value == null || viewModel.showErrors.value != true) {
            null
        } else {
            value
        }
    }
}
