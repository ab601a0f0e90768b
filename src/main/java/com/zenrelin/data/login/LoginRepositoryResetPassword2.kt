/*
 * Handles a failed reset-password request. A 404 status yields the same Success(Unit) as a
 * completed request and is not logged, while any other error is logged and returned as a Failure.
 */
package com.zenrelin.data.login

import com.zenrelin.net.ext.httpStatusCode
import app.logging.Logger
import operation.Failure
import operation.Operation
import operation.Success

internal object LoginRepositoryResetPassword2 : (Throwable) -> Operation<Unit> {
    override fun invoke(exception: Throwable): Operation<Unit> {
        // An unknown email (HTTP 404) is reported as success
        return if (httpStatusCode(exception) == 404) {
            Success(Unit)
        } else {
            Logger.error(exception, "Could not reset password")
            Failure(exception)
        }
    }
}
