/*
 * Converts a login response into a Success holding the repository user model, which the
 * repository's mapper builds from the user in the response data. Saving and analytics are left to
 * a separate step.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import operation.Success

internal class LoginRepositoryLogIn1(
    private val repository: LoginRepository
) : (Response<UserResponseNetModel>) -> Success<UserRepoModel> {
    override fun invoke(loginResponse: Response<UserResponseNetModel>): Success<UserRepoModel> {
        val user = loginResponse.data.user
        val model = repository.userMapper.toRepoModel(user)
        return Success(model)
    }
}
