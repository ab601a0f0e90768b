/*
 * Maps an update-profile response to the repository user model by taking the user from the
 * response data and passing it through the repository's mapper.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel

internal class LoginRepositoryUpdateProfile2(
    private val repository: LoginRepository
) : (Response<UserResponseNetModel>) -> UserRepoModel {
    override fun invoke(response: Response<UserResponseNetModel>): UserRepoModel {
        val user = response.data.user
        return repository.userMapper.toRepoModel(user)
    }
}
