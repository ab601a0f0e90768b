/*
 * Immutable snapshot of the new-email form: save flag, status and typed address.
 */
package com.zenrelin.settings.editEmail

data class NewEmailState(
    val saveEnabled: Boolean,
    val formStatus: NewEmailViewModel.FormStatus,
    val newEmail: String
)
