/*
 * Immutable snapshot of the password form: next flag, status, nullable email, password.
 */
package com.zenrelin.settings.editEmail

data class VerifyPasswordState(
    val nextEnabled: Boolean,
    val formStatus: VerifyPasswordViewModel.FormStatus,
    val email: String?,
    val password: String
)
