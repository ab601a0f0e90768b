/*
 * Yields no error text while a password check is running; otherwise yields the view model's
 * current password error message.
 */
package com.zenrelin.settings.editEmail

internal class PasswordErrorMessageMapper(private val viewModel: VerifyPasswordViewModel) : Function1<CharSequence, CharSequence?> {

    // region Function1
    override fun invoke(message: CharSequence): CharSequence? =
        if (viewModel.isPasswordChecking.value == true) null else viewModel.passwordErrorMessage.value
    // endregion
}
