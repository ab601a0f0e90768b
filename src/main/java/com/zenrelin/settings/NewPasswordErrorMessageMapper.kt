package com.zenrelin.settings

/**
 * Provides the new password error message, or null while
 * [EditPasswordViewModel.newPasswordTouched] is true.
 */
internal class NewPasswordErrorMessageMapper(
    private val viewModel: EditPasswordViewModel
) : (CharSequence?) -> CharSequence? {
    /**
     * Input is ignored. A null error yields null even when the field is untouched.
     */
    override fun invoke(input: CharSequence?): CharSequence? =
        when {
            viewModel.newPasswordErrorLiveData.value == null -> null
            viewModel.newPasswordTouched.value == true -> null
            else -> viewModel.newPasswordErrorLiveData.value
        }
}
