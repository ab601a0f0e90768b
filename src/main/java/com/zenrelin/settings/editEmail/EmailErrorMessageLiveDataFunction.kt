/*
 * Yields the view model's email error message, or null while validation is running; the argument
 * is ignored.
 */
package com.zenrelin.settings.editEmail

internal class EmailErrorMessageLiveDataFunction(
        private val viewModel: NewEmailViewModel
) : (CharSequence?) -> CharSequence? {

    override fun invoke(p1: CharSequence?): CharSequence? {
        return viewModel.emailErrorMessage.value?.takeIf { viewModel.isEmailValidating.value != true }
    }
}
