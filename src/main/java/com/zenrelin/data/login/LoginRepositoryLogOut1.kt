/*
 * Maps any logout response to Success(Unit), ignoring the response content.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import operation.Success

internal object LoginRepositoryLogOut1 : (Response<*>) -> Success<Unit> {
    override fun invoke(response: Response<*>): Success<Unit> = Success(Unit)
}
