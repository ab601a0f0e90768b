/*
 * Logs a failed logout and wraps the original exception in a Failure without changing it.
 */
package com.zenrelin.data.login

import app.logging.Logger
import operation.Failure

internal object LoginRepositoryLogOut2 : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        Logger.error(exception, "Could not log out")
        return Failure(exception)
    }
}
