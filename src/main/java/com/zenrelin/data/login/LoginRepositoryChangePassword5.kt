/*
 * Turns a failed password change into a Failure after logging the error and tracking an analytics
 * message. A 403 status becomes InvalidCredentialsException, and any other error passes through
 * unchanged.
 */
package com.zenrelin.data.login

import com.zenrelin.net.ext.httpStatusCode
import app.logging.Logger
import operation.Failure

internal class LoginRepositoryChangePassword5(
    private val repository: LoginRepository
) : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        Logger.error(exception, "Could not change password")
        repository.analytics.trackMessage("Account - Error", "Update failed.")
        // HTTP 403 means the current password was wrong
        return Failure(if (httpStatusCode(exception) == 403) InvalidCredentialsException else exception)
    }
}
