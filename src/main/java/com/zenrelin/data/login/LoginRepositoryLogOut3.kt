/*
 * Tracks the logged-out analytics event, ignoring whatever result value it receives, including
 * null.
 */
package com.zenrelin.data.login

internal class LoginRepositoryLogOut3(
    private val repository: LoginRepository
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        repository.analytics.track("Account - Logged Out", null)
    }
}
