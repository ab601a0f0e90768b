/*
 * Turns stored user data into the change-password API call, pairing that user's email with the
 * current and new passwords captured when this step is built.
 */
package com.zenrelin.data.login

import com.zenrelin.data.login.model.server.ChangePasswordModel
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import io.reactivex.Single

internal class LoginRepositoryChangePassword1(
    private val currentPassword: String,
    private val newPassword: String,
    private val repository: LoginRepository
) : (UserRepoModel) -> Single<Response<UserResponseNetModel>> {
    override fun invoke(userData: UserRepoModel): Single<Response<UserResponseNetModel>> {
        // The email is read from the stored user at call time, so only the two passwords are fixed
        // at construction.
        val model = ChangePasswordModel(userData.email, currentPassword, newPassword)
        return repository.api.changePassword(model)
    }
}
