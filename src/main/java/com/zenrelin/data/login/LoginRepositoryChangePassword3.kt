/*
 * After a password change, tracks an analytics event and then saves the returned user, which
 * requires the user repository to be a UserRepositoryImpl or the cast throws.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepoModel

internal class LoginRepositoryChangePassword3(
    private val repository: LoginRepository
) : (UserRepoModel) -> Unit {
    override fun invoke(user: UserRepoModel) {
        repository.analytics.track("Account - Password Changed", null)
        (repository.userRepository as UserRepositoryImpl).saveUser(user)
    }
}
