/*
 * Immutable snapshot of the sign-up form: enabled flag, status, the four text fields and the two
 * consent checkboxes.
 */
package com.zenrelin.login

import com.zenrelin.login.SignUpViewModel.SignUpStatus

data class SignUpState(
        val enabled: Boolean,
        val status: SignUpStatus,
        val email: String,
        val firstName: String,
        val lastName: String,
        val password: String,
        val isTermsAndConditionsChecked: Boolean,
        val isPrivacyChecked: Boolean
)
