package com.zenrelin.data.login

import app.analytics.AnalyticsClient
import com.zenrelin.data.login.model.server.ChangePasswordModel
import com.zenrelin.data.login.model.server.LoginModel
import com.zenrelin.data.login.model.server.RegisterModel
import com.zenrelin.data.login.model.server.ResetPasswordModel
import com.zenrelin.data.login.model.server.UpdateProfileModel
import com.zenrelin.net.ext.apiErrorHandle
import io.reactivex.Observable
import data.user.mapper.UserMapper
import repository.UserRepository
import result.Done

class LoginRepository(
    private val loginService: LoginService,
    private val userRepository: UserRepository,
    private val userMapper: UserMapper,
    private val analytics: AnalyticsClient
) {

    /**
     * Each field defaults to null, so callers pass only the fields they change.
     */
    fun updateProfile(
        email: String? = null,
        firstName: String? = null,
        lastName: String? = null
    ): Observable<Unit> {
        // Only the first emitted user is checked: if it has no email, firstOrError fails with
        // NoSuchElementException instead of waiting for a later user.
        return userRepository
            .observeUser()
            .take(1)
            // Waits for a stored user that has an email
            .filter { it.email != null }
            .map { it.email!! }
            .firstOrError()
            .flatMap {
                loginService
                    .updateProfile(
                        UpdateProfileModel(
                            firstName,
                            lastName,
                            email
                        )
                    )
            }
            .map { userMapper.fromServer(it.data) }
            .doOnSuccess { userRepository.put(it) }
            .map { Done }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { null }

    }

    /**
     * On success the server returns the user, which replaces the stored copy.
     */
    fun changePassword(oldPassword: String, newPassword: String): Observable<Unit> {
        return userRepository
            .observeUser()
            .take(1)
            // Waits for a stored user that has an email
            .filter { it.email != null }
            .map { it.email!! }
            .firstOrError()
            .flatMap {
                loginService
                    .changePassword(ChangePasswordModel(oldPassword, newPassword))
            }
            .map { userMapper.fromServer(it.data) }
            .doOnSuccess { userRepository.put(it) }
            .map { Done }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { null }
    }

    /**
     * Emits no items; success is signalled by completion alone, after the mapped user has been
     * stored.
     */
    fun logIn(email: String, password: String): Observable<Unit> {
        return loginService
            .logIn(LoginModel(email, password))
            .map { response -> userMapper.fromServer(response.data) }
            .doOnSuccess {
                userRepository
                    .put(it)
            }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { code ->
                when (code) {
                    // Only 401 gets a dedicated error.
                    401 -> InvalidCredentialsException
                    else -> null
                }
            }

    }

    /**
     * analytics.reset runs on every subscription, before the request is sent and whatever its
     * outcome.
     */
    fun logOut(): Observable<Unit> {
        return loginService
            .logout()
            .map { it.data }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { null }
            .doOnSubscribe { analytics.reset() }
    }

    fun deleteAccount(): Observable<Unit> {
        return loginService.deleteAccount()
            .map { it.data }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { null }

    }

    /**
     * lastName is the only optional field.
     */
    fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String?
    ): Observable<Unit> {
        return loginService
            .register(RegisterModel(email, password, firstName, lastName))
            .map { response -> userMapper.fromServer(response.data) }
            .doOnSuccess {
                userRepository.put(it)
            }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { code ->
                when (code) {
                    // 409 means the email is already registered.
                    409 -> EmailConflictException
                    else -> null
                }
            }

    }

    /**
     * The Boolean in the response is discarded; only success or failure reaches the caller.
     */
    fun resetPassword(email: String): Observable<Unit> {
        return loginService.resetPassword(ResetPasswordModel(email))
            .map { it.data }
            .ignoreElement()
            .toObservable<Unit>()
            .apiErrorHandle { null }
    }

    /**
     * Re-runs logIn with the stored email, so a correct password also overwrites the stored user
     * and a wrong one yields InvalidCredentialsException.
     */
    fun verifyPassword(password: String): Observable<Done> {
        return userRepository
            .observeUser()
            .take(1)
            // Waits for a stored user that has an email
            .filter { it.email != null }
            .map { it.email!! }
            .firstOrError()
            .flatMapObservable {
                logIn(it, password)
            }
            .map { Done }
    }

}
