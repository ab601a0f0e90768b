/*
 * Acts on a login result. Only a Success saves its user through the user repository, which must be
 * a UserRepositoryImpl, and then tracks the logged-in event. Any other Operation is ignored.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepoModel
import operation.Operation
import operation.Success

internal class LoginRepositoryLogIn2(
    private val repository: LoginRepository
) : (Operation<UserRepoModel>) -> Unit {
    override fun invoke(operation: Operation<UserRepoModel>) {
        if (operation is Success) {
            (repository.userRepository as UserRepositoryImpl).saveUser(operation.value)
            repository.analytics.track("Account - Logged In", null)
        }
    }
}
