/*
 * Builds the update-profile API call from the stored user. The request always carries all three
 * fields, even when only some of them were given.
 */
package com.zenrelin.data.login

import com.zenrelin.data.login.model.server.UpdateProfileModel
import com.zenrelin.data.user.model.user.UserRepoModel

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import io.reactivex.Single

internal class LoginRepositoryUpdateProfile1(
    private val email: String?,
    private val firstName: String?,
    private val lastName: String?,
    private val repository: LoginRepository
) : (UserRepoModel) -> Single<Response<UserResponseNetModel>> {
    override fun invoke(userData: UserRepoModel): Single<Response<UserResponseNetModel>> {
        // Fields not given keep the stored user's values
        val model = UpdateProfileModel(
            email ?: userData.email,
            firstName ?: userData.firstName,
            lastName ?: userData.lastName
        )
        return repository.api.updateProfile(model)
    }
}
