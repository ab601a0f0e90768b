/*
 * Holds the user's email and first name; either may be null.
 */
package com.zenrelin.settings

data class SettingsState(
    val email: String?,
    val firstName: String?
)
