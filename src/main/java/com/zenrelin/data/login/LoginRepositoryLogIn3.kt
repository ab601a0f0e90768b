/*
 * Maps a login error to a Failure, choosing the reported error by the HTTP status of the
 * exception.
 */
package com.zenrelin.data.login

import com.zenrelin.net.ext.httpStatusCode
import app.logging.Logger
import operation.Failure

internal class LoginRepositoryLogIn3(
    private val repository: LoginRepository
) : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        val error = when (httpStatusCode(exception)) {
            // Both 403 and 404 become InvalidCredentialsException, so callers cannot tell a wrong
            // password from an unknown email. Each case tracks its own analytics message and
            // neither is logged.
            403 -> {
                repository.analytics.trackMessage("Account - Error", "The password you provided is incorrect.")
                InvalidCredentialsException
            }
            404 -> {
                repository.analytics.trackMessage(
                    "Account - Error",
                    "We don't currently have an account with your email address."
                )
                InvalidCredentialsException
            }
            else -> {
                // Only unrecognised statuses are logged, and the original exception is kept; for
                // example, a 500 error reaches the caller as-is.
                Logger.error(exception, "Could not log in")
                exception
            }
        }
        return Failure(error)
    }
}
