/*
 * Maps any reset-password response to Success(Unit), ignoring the response content.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import operation.Success

internal object LoginRepositoryResetPassword1 : (Response<*>) -> Success<Unit> {
    override fun invoke(response: Response<*>): Success<Unit> = Success(Unit)
}
