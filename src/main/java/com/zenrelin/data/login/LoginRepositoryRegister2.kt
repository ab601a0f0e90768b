/*
 * On a successful registration, saves the new user, resets the initial-device-selected preference
 * to false and tracks a registered event. Any other Operation value does nothing.
 */
package com.zenrelin.data.login

import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepoModel
import operation.Operation
import operation.Success

internal class LoginRepositoryRegister2(
    private val repository: LoginRepository
) : (Operation<UserRepoModel>) -> Unit {
    override fun invoke(operation: Operation<UserRepoModel>) {
        if (operation is Success) {
            (repository.userRepository as UserRepositoryImpl).saveUser(operation.value)
            // The local source is reached through the same UserRepositoryImpl cast, so its
            // preferences are the ones the saved user lives alongside.
            val localSource = (repository.userRepository as UserRepositoryImpl).userLocalSource
            val editor = localSource.preferences.sharedPreferences().edit()
            editor.putBoolean(localSource.preferences.getInitialDeviceSelectedKey(), false)
            // commit writes synchronously, so the flag is stored before the analytics event is
            // tracked.
            editor.commit()
            repository.analytics.track("Account - Registered", null)
        }
    }
}
