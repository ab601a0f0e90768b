package com.zenrelin.data.login

import com.zenrelin.data.user.model.user.UserRepoModel
import io.reactivex.Observable
import operation.Operation

/**
 * The password is checked against the stored user's email, not a caller-supplied one.
 */
internal class LoginRepositoryVerifyPassword1(
    private val repository: LoginRepository,
    private val password: String
) : (UserRepoModel) -> Observable<Operation<UserRepoModel>> {
    // Verifies the password by logging in again with the stored email
    override fun invoke(userData: UserRepoModel): Observable<Operation<UserRepoModel>> = repository.logIn(userData.email, password)
}
