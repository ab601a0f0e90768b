/*
 * Logs a failed account-deletion request and wraps the same exception in a Failure, without
 * remapping it.
 */
package com.zenrelin.data.login

import app.logging.Logger
import operation.Failure

internal object LoginRepositoryDeleteAccount2 : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        Logger.error(exception, "Could not initiate account deletion")
        return Failure(exception)
    }
}
