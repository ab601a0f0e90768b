package com.zenrelin.settings

/**
 * Mapper to hide warning icon when either
 * [EditPasswordViewModel.repeatNewPasswordTouched] or
 * [EditPasswordViewModel.repeatNewPasswordHasErrorLiveData] is true.
 */
internal class RepeatNewPasswordErrorIconVisibleMapper(
    private val viewModel: EditPasswordViewModel
) : (Boolean?) -> Boolean {
    /**
     * Input is ignored. Only a flag holding true hides the icon, so unset flags leave it visible.
     */
    override fun invoke(input: Boolean?): Boolean =
        when {
            viewModel.repeatNewPasswordTouched.value == true -> false
            viewModel.repeatNewPasswordHasErrorLiveData.value == true -> false
            else -> true
        }
}
