package com.zenrelin.data.login

import app.analytics.AnalyticsClient
import com.zenrelin.data.login.model.server.LoginModel
import com.zenrelin.data.login.model.server.RegisterModel
import com.zenrelin.data.login.model.server.ResetPasswordModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.Observable
import data.user.mapper.UserMapper
import operation.Loading
import operation.Operation

/**
 * Account calls against [LoginService]. Each call emits Loading first, then Success or Failure;
 * errors never reach the subscriber as onError.
 */
class LoginRepository(
    val api: LoginService,
    val userRepository: UserRepository,
    val userMapper: UserMapper,
    val analytics: AnalyticsClient
) {

    /**
     * Each field defaults to null, so callers pass only the fields they change; a null field keeps
     * the stored user's value.
     */
    fun updateProfile(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null
    ): Observable<Operation<UserRepoModel>> {
        // Only the first emitted value is checked: if no user is stored, firstOrError fails with
        // NoSuchElementException instead of waiting for a later user.
        return (userRepository as UserRepositoryImpl)
            .userDataObservable()
            .take(1)
            // Waits for a stored user
            .filter(LoginRepositoryUpdateProfileInlined1)
            .map { LoginRepositoryUpdateProfileInlined2(it) as UserRepoModel }
            .firstOrError()
            .flatMap(LoginRepositoryUpdateProfile1(email, firstName, lastName, this))
            .map(LoginRepositoryUpdateProfile2(this))
            .doOnSuccess(LoginRepositoryUpdateProfile3(this))
            .map<Operation<UserRepoModel>>(LoginRepositoryUpdateProfile4)
            .toObservable()
            .onErrorReturn(LoginRepositoryUpdateProfile5(this))
            .startWith(Loading)
    }

    /**
     * On success the server returns the user, which replaces the stored copy.
     */
    fun changePassword(oldPassword: String, newPassword: String): Observable<Operation<Unit>> {
        return (userRepository as UserRepositoryImpl)
            .userDataObservable()
            .take(1)
            // Waits for a stored user
            .filter(LoginRepositoryChangePasswordInlined1)
            .map { LoginRepositoryChangePasswordInlined2(it) as UserRepoModel }
            .firstOrError()
            .flatMap(LoginRepositoryChangePassword1(oldPassword, newPassword, this))
            .map(LoginRepositoryChangePassword2(this))
            .doOnSuccess(LoginRepositoryChangePassword3(this))
            .map<Operation<Unit>>(LoginRepositoryChangePassword4)
            .toObservable()
            .onErrorReturn(LoginRepositoryChangePassword5(this))
            .startWith(Loading)
    }

    /**
     * On success the mapped user is stored before the Success arrives.
     */
    fun logIn(email: String, password: String): Observable<Operation<UserRepoModel>> {
        return api
            .logIn(LoginModel(email, password))
            .map<Operation<UserRepoModel>>(LoginRepositoryLogIn1(this))
            .toObservable()
            .doOnNext(LoginRepositoryLogIn2(this))
            .onErrorReturn(LoginRepositoryLogIn3(this))
            .startWith(Loading)
    }

    /**
     * The logout event is tracked for every result, whether the server call succeeded or not.
     */
    fun logOut(): Observable<Operation<Unit>> {
        return api
            .logout()
            .map<Operation<Unit>>(LoginRepositoryLogOut1)
            .toObservable()
            .onErrorReturn(LoginRepositoryLogOut2)
            .doOnNext(LoginRepositoryLogOut3(this))
            .startWith(Loading)
    }

    fun deleteAccount(): Observable<Operation<Unit>> {
        return api.deleteAccount()
            .map<Operation<Unit>>(LoginRepositoryDeleteAccount1)
            .toObservable()
            .onErrorReturn(LoginRepositoryDeleteAccount2)
            .startWith(Loading)
    }

    /**
     * lastName may be empty.
     */
    fun register(
        email: String,
        firstName: String,
        lastName: String,
        password: String
    ): Observable<Operation<UserRepoModel>> {
        return api
            .register(RegisterModel(email, firstName, lastName, password))
            .map<Operation<UserRepoModel>>(LoginRepositoryRegister1(this))
            .toObservable()
            .doOnNext(LoginRepositoryRegister2(this))
            .onErrorReturn(LoginRepositoryRegister3(this))
            .startWith(Loading)
    }

    /**
     * The Boolean in the response is discarded; only success or failure reaches the caller.
     */
    fun resetPassword(email: String): Observable<Operation<Unit>> {
        return api.resetPassword(ResetPasswordModel(email))
            .map<Operation<Unit>>(LoginRepositoryResetPassword1)
            .toObservable()
            .onErrorReturn(LoginRepositoryResetPassword2)
            .startWith(Loading)
    }

    /**
     * Re-runs logIn with the stored email, so a correct password also overwrites the stored user
     * and a wrong one yields InvalidCredentialsException.
     */
    fun verifyPassword(password: String): Observable<Operation<Unit>> {
        return (userRepository as UserRepositoryImpl)
            .userDataObservable()
            .take(1)
            // Waits for a stored user
            .filter(LoginRepositoryVerifyPasswordInlined1)
            .map { LoginRepositoryVerifyPasswordInlined2(it) as UserRepoModel }
            .firstOrError()
            .flatMapObservable(LoginRepositoryVerifyPassword1(this, password))
            .map(LoginRepositoryVerifyPassword2)
    }

}
