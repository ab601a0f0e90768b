/*
 * Converts a registration response into a Success holding the repository user model, which the
 * repository's mapper builds from the user in the response data.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import operation.Success

internal class LoginRepositoryRegister1(
    private val repository: LoginRepository
) : (Response<UserResponseNetModel>) -> Success<UserRepoModel> {
    override fun invoke(response: Response<UserResponseNetModel>): Success<UserRepoModel> {
        val user = response.data.user
        val model = repository.userMapper.toRepoModel(user)
        return Success(model)
    }
}
