package com.zenrelin.data.login

import com.bumptech.glide.b_2
import app.logging.Logger
import operation.Failure

internal class LoginRepositoryLogIn3(
    private val repository: LoginRepository
) : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        // Both 403 and 404 become InvalidCredentialsException, so callers cannot tell them apart;
        // only the analytics message differs.
        val error = when (b_2.o(exception)) {
            403 -> {
                repository.analytics.trackError("Account - Error", "The password you provided is incorrect.")
                InvalidCredentialsException
            }
            404 -> {
                repository.analytics.trackError(
                    "Account - Error",
                    "We don't currently have an account with your email address."
                )
                InvalidCredentialsException
            }
            else -> {
                // Only codes outside 403 and 404 are logged.
                Logger.error(exception, "Could not log in")
                exception
            }
        }
        return Failure(error)
    }
}
