package com.zenrelin.settings

/**
 * Provides the repeated new password error message, or null while
 * [EditPasswordViewModel.repeatNewPasswordTouched] is true.
 */
internal class RepeatNewPasswordErrorMessageMapper(
    private val viewModel: EditPasswordViewModel
) : (CharSequence?) -> CharSequence? {
    /**
     * Input is ignored. The error is returned only while repeatNewPasswordTouched is not true.
     */
    override fun invoke(input: CharSequence?): CharSequence? =
        when {
            viewModel.repeatNewPasswordErrorLiveData.value == null -> null
            viewModel.repeatNewPasswordTouched.value == true -> null
            else -> viewModel.repeatNewPasswordErrorLiveData.value
        }
}
