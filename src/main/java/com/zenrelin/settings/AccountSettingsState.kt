/*
 * Immutable snapshot of the account-settings form and its save flag.
 */
package com.zenrelin.settings

data class AccountSettingsState(
  val saveEnabled: Boolean,
  val email: String?,
  val firstName: String?,
  val lastName: String?,
  val password: String?,
)
