/*
 * The error icon shows only when no check is running and the password isn't marked valid; a null
 * value counts as not true.
 */
package com.zenrelin.settings.editEmail

internal class PasswordIconVisibilityMapper(private val viewModel: VerifyPasswordViewModel) : Function1<Boolean?, Boolean> {

    // region Function1
    override fun invoke(isError: Boolean?): Boolean =
        viewModel.isPasswordChecking.value != true && viewModel.isPasswordValid.value != true
    // endregion
}
