package com.zenrelin.settings

/**
 * Mapper to hide warning icon when either
 * [EditPasswordViewModel.newPasswordTouched] or
 * [EditPasswordViewModel.newPasswordHasErrorLiveData] is true.
 */
internal class NewPasswordErrorIconVisibleMapper(
    private val viewModel: EditPasswordViewModel
) : (Boolean?) -> Boolean {
    /**
     * Input is ignored. Unset flags count as false, which leaves the icon visible.
     */
    override fun invoke(input: Boolean?): Boolean =
        when {
            viewModel.newPasswordTouched.value == true -> false
            viewModel.newPasswordHasErrorLiveData.value == true -> false
            else -> true
        }
}
