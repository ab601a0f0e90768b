/*
 * Immutable snapshot of the login screen: authentication status, credentials and an enabled flag.
 */
package com.zenrelin.login

data class LoginState(
    val status: LoginViewModel.AuthenticationStatus,
    val email: String,
    val password: String,
    val enabled: Boolean
)
