/*
 * Holds the three nullable password fields that ChangePasswordValidator checks together.
 */
package com.zenrelin.common.validator.ziip

data class PasswordInputData(
    val currentPassword: CharSequence?,
    val newPassword: CharSequence?,
    val repeatNewPassword: CharSequence?
)
