/*
 * Immutable change-password form snapshot: three password texts, form status and the save flag.
 */
package com.zenrelin.settings

data class EditPasswordState(
  val saveEnabled: Boolean,
  val formStatus: EditPasswordViewModel.FormStatus,
  val confirmNewPassword: String,
  val currentPassword: String,
  val newPassword: String,
)
