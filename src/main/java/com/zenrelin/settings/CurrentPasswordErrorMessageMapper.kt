package com.zenrelin.settings

/**
 * Provides the current password error message, or null while
 * [EditPasswordViewModel.currentPasswordTouched] is true.
 */
internal class CurrentPasswordErrorMessageMapper(
    private val viewModel: EditPasswordViewModel
) : (CharSequence?) -> CharSequence? {
    /**
     * Ignores its input and reads the view model. A null error stays null whatever the touched
     * state.
     */
    override fun invoke(input: CharSequence?): CharSequence? =
        when {
            viewModel.currentPasswordErrorLiveData.value == null -> null
            viewModel.currentPasswordTouched.value == true -> null
            else -> viewModel.currentPasswordErrorLiveData.value
        }
}
