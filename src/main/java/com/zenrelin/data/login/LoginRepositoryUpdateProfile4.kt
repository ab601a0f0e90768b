/*
 * Wraps the saved user in a Success, so the caller receives the updated profile.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.model.user.UserRepoModel
import operation.Success

internal object LoginRepositoryUpdateProfile4 : (UserRepoModel) -> Success<UserRepoModel> {
    override fun invoke(user: UserRepoModel): Success<UserRepoModel> = Success(user)
}
