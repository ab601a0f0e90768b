/*
 * Turns a failed profile update into a Failure after logging it and tracking a profile error
 * message. A 409 status becomes EmailConflictException, and other errors pass through unchanged.
 */
package com.zenrelin.data.login

import com.zenrelin.net.ext.httpStatusCode
import app.logging.Logger
import operation.Failure

internal class LoginRepositoryUpdateProfile5(
    private val repository: LoginRepository
) : (Throwable) -> Failure {
    override fun invoke(exception: Throwable): Failure {
        Logger.error(exception, "Could not update profile")
        repository.analytics.trackMessage("Profile - Error", "Update error.")
        // HTTP 409 means the new email is already taken
        return Failure(if (httpStatusCode(exception) == 409) EmailConflictException else exception)
    }
}
