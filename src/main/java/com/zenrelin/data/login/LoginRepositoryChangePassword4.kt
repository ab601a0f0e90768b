/*
 * Discards the user it receives and returns Success(Unit), signalling completion without a
 * payload.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.model.user.UserRepoModel
import operation.Success

internal object LoginRepositoryChangePassword4 : (UserRepoModel) -> Success<Unit> {
    override fun invoke(user: UserRepoModel): Success<Unit> = Success(Unit)
}
