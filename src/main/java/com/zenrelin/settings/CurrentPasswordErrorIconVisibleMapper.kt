package com.zenrelin.settings

/**
 * Mapper to show the warning icon only when both
 * [EditPasswordViewModel.currentPasswordTouched] and
 * [EditPasswordViewModel.currentPasswordHasErrorLiveData] are true.
 */
internal class CurrentPasswordErrorIconVisibleMapper(
    private val viewModel: EditPasswordViewModel
) : (Boolean?) -> Boolean {
    /**
     * Ignores its input. An unset touched or error flag counts as false, so the icon is hidden by
     * default.
     */
    override fun invoke(input: Boolean?): Boolean =
        when {
            viewModel.currentPasswordTouched.value != true -> false
            viewModel.currentPasswordHasErrorLiveData.value != true -> false
            else -> true
        }
}
