/*
 * Retrofit interface for the user resource and its addresses. Every call returns a Single of the
 * Response wrapper around UserResponseNetModel. The user_id path segment scopes every request. The
 * address calls differ only in verb and in where the address id travels: in the PUT body for
 * update, in the path for DELETE, and inside the default-request body for the addresses/default
 * PUT.
 */
package com.zenrelin.data.user.net

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.net.model.request.AddressRequestNetModel
import com.zenrelin.data.user.net.model.request.UpdateAddressDefaultRequestNetModel
import com.zenrelin.data.user.net.model.request.UpdateAddressRequestNetModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The user and their shipping addresses; every call answers with the whole updated user. */
interface UserNetApi {
    /**
     * The only call here that reads the user without changing anything.
     */
    @GET("users/{user_id}")
    fun getUser(@Path("user_id") userId: String): Single<Response<UserResponseNetModel>>

    @POST("users/{user_id}/addresses")
    fun addAddress(
        @Path("user_id") userId: String,
        @Body address: AddressRequestNetModel
    ): Single<Response<UserResponseNetModel>>

    /**
     * Same path as addAddress but with PUT. The body carries the id of the address being replaced.
     */
    @PUT("users/{user_id}/addresses")
    fun updateAddress(
        @Path("user_id") userId: String,
        @Body address: UpdateAddressRequestNetModel
    ): Single<Response<UserResponseNetModel>>

    /**
     * The address id goes in the path, so this request sends no body.
     */
    @DELETE("users/{user_id}/addresses/{address_id}")
    fun deleteAddress(
        @Path("user_id") userId: String,
        @Path("address_id") addressId: String?
    ): Single<Response<UserResponseNetModel>>

    /**
     * The body carries the address id and the isDefault flag, not a full address.
     */
    @PUT("users/{user_id}/addresses/default")
    fun setAddressDefault(
        @Path("user_id") userId: String,
        @Body address: UpdateAddressDefaultRequestNetModel
    ): Single<Response<UserResponseNetModel>>
}
