package com.zenrelin.settings

/**
 * Mapper to hide warning icon when either
 * [EditPasswordViewModel.currentPasswordTouched] or
 * [EditPasswordViewModel.currentPasswordHasErrorLiveData] is true.
 */
internal class CurrentPasswordErrorIconVisibleMapper(
    private val viewModel: EditPasswordViewModel
) : (Boolean?) -> Boolean {
    /**
     * Ignores its input. An unset touched or error flag counts as false, so the icon is visible by
     * default.
     */
    override fun invoke(input: Boolean?): Boolean =
        when {
            viewModel.currentPasswordTouched.value == true -> false
            viewModel.currentPasswordHasErrorLiveData.value == true -> false
            else -> true
        }
}
