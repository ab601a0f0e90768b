/*
 * Maps a registration error to a Failure after tracking an analytics message for every error. A
 * 409 becomes EmailConflictException without logging, while any other status is logged and passed
 * through.
 */
package com.zenrelin.data.login

import com.zenrelin.net.ext.httpStatusCode
import app.logging.Logger
import operation.Failure

internal class LoginRepositoryRegister3(
    private val repository: LoginRepository
) : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        repository.analytics.trackMessage("Account - Error", "Registration error.")
        // HTTP 409 means the email is already registered
        return if (httpStatusCode(exception) == 409) {
            Failure(EmailConflictException)
        } else {
            Logger.error(exception, "Could not register")
            Failure(exception)
        }
    }
}
