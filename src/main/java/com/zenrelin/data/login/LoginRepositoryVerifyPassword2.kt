/*
 * Reduces a login Operation to an Operation<Unit>. Failure keeps its error, Loading passes through
 * unchanged, and Success drops the user, so callers learn only whether verification passed.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.model.user.UserRepoModel
import operation.Failure
import operation.Loading
import operation.Operation
import operation.Success

internal object LoginRepositoryVerifyPassword2 : (Operation<UserRepoModel>) -> Operation<Unit> {
    override fun invoke(operation: Operation<UserRepoModel>): Operation<Unit> = when (operation) {
        is Failure -> Failure(operation.error)
        is Loading -> operation
        is Success -> Success(Unit)
    }
}
