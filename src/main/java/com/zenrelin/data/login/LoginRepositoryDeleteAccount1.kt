/*
 * Maps any deletion response to Success(Unit), ignoring the response body entirely.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import operation.Success

internal object LoginRepositoryDeleteAccount1 : (Response<*>) -> Success<Unit> {
    override fun invoke(response: Response<*>): Success<Unit> = Success(Unit)
}
