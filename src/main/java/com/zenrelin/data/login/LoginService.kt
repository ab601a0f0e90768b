/*
 * Retrofit interface for the account endpoints, with paths relative to the configured base URL.
 * Each call returns an RxJava Single that wraps the server's Response. LoginRepository turns each
 * Single into a Loading, then Success or Failure stream.
 */
package com.zenrelin.data.login

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.login.model.server.ChangePasswordModel
import com.zenrelin.data.login.model.server.LoginModel
import com.zenrelin.data.login.model.server.RegisterModel
import com.zenrelin.data.login.model.server.ResetPasswordModel
import com.zenrelin.data.login.model.server.UpdateProfileModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST

interface LoginService {
    @POST("login")
    fun logIn(@Body loginModel: LoginModel): Single<Response<UserResponseNetModel>>

    /**
     * Takes no request body, and LoginRepository maps any error from it to Failure.
     */
    @DELETE("me")
    fun deleteAccount(): Single<Response<Unit>>

    @POST("register")
    fun register(@Body registerModel: RegisterModel): Single<Response<UserResponseNetModel>>

    /**
     * After this call ends, SessionManager.logOut clears local data whether it succeeded or
     * failed.
     */
    @POST("logout")
    fun logout(): Single<Response<Unit>>

    /**
     * Unlike the user-returning calls, the response body here is a Boolean.
     */
    @POST("reset_password")
    fun resetPassword(@Body resetPasswordModel: ResetPasswordModel): Single<Response<Boolean>>

    @POST("change_password")
    fun changePassword(@Body changePasswordModel: ChangePasswordModel): Single<Response<UserResponseNetModel>>

    @POST("update_profile")
    fun updateProfile(@Body updateProfileModel: UpdateProfileModel): Single<Response<UserResponseNetModel>>
}
