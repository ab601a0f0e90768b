/*
 * Saves the updated user through the user repository, cast to UserRepositoryImpl. Unlike the
 * password-change save step, it tracks no analytics event.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepoModel

internal class LoginRepositoryUpdateProfile3(
    private val repository: LoginRepository
) : (UserRepoModel) -> Unit {
    override fun invoke(user: UserRepoModel) {
        (repository.userRepository as UserRepositoryImpl).saveUser(user)
    }
}
