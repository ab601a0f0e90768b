/*
 * Turns address edits for a given user id into UserNetApi requests. It reduces each Response
 * wrapper to the UserNetModel it carries under data.user. Every method returns a Single of that
 * model, and the Single fails whenever the underlying call fails. A null first or last name is
 * sent as an empty string, while the other address fields are passed on as given, nulls included.
 */
package com.zenrelin.data.user.model.user

import com.zenrelin.data.user.net.UserNetApi
import com.zenrelin.data.user.net.model.request.AddressDefaultRequestNetModel
import com.zenrelin.data.user.net.model.request.AddressRequestNetModel
import com.zenrelin.data.user.net.model.request.UpdateAddressDefaultRequestNetModel
import com.zenrelin.data.user.net.model.request.UpdateAddressRequestNetModel
import com.zenrelin.data.user.net.model.response.user.UserNetModel
import io.reactivex.Single

/**
 * Builds the request bodies for [UserNetApi] and unwraps the user from each response. The address
 * body has no country field, so country is not sent.
 */
class UserService(private val api: UserNetApi) {

    /**
     * The map runs only on a successful reply. It takes data.user, so the caller never sees the
     * wrapper.
     */
    fun getUserNet(userId: String): Single<UserNetModel> =
        api.getUser(userId).map { it.data.user }

    /**
     * line1 and line2 fill address1 and address2, and postalCode and phone are copied as is. A
     * null firstName or lastName becomes "" through orEmpty.
     */
    fun addShippingAddressInfo(
        userId: String,
        firstName: String?,
        lastName: String?,
        line1: String?,
        line2: String?,
        city: String?,
        state: String?,
        country: String?,
        postalCode: String?,
        phone: String?
    ): Single<UserNetModel> =
        api.addAddress(
            userId,
            AddressRequestNetModel(
                firstName = firstName.orEmpty(),
                lastName = lastName.orEmpty(),
                address1 = line1,
                address2 = line2,
                city = city,
                state = state,
                postalCode = postalCode,
                phone = phone
            )
        ).map { it.data.user }

    /**
     * Builds the same address body as addShippingAddressInfo and wraps it with the address id. The
     * PUT body is what names the address to replace.
     */
    fun updateShippingAddress(
        userId: String,
        addressId: String,
        firstName: String?,
        lastName: String?,
        line1: String?,
        line2: String?,
        city: String?,
        state: String?,
        country: String?,
        postalCode: String?,
        phone: String?
    ): Single<UserNetModel> =
        api.updateAddress(
            userId,
            UpdateAddressRequestNetModel(
                id = addressId,
                address = AddressRequestNetModel(
                    firstName = firstName.orEmpty(),
                    lastName = lastName.orEmpty(),
                    address1 = line1,
                    address2 = line2,
                    city = city,
                    state = state,
                    postalCode = postalCode,
                    phone = phone
                )
            )
        ).map { it.data.user }

    /**
     * The nullable addressId is passed straight to the DELETE path parameter.
     */
    fun deleteShippingAddressInfo(userId: String, addressId: String?): Single<UserNetModel> =
        api.deleteAddress(userId, addressId).map { it.data.user }

    /**
     * Always sends isDefault = true, so this call can only make an address the default and never
     * clear that flag.
     */
    fun setShippingAddressInfoDefault(userId: String, addressId: String): Single<UserNetModel> =
        api.setAddressDefault(
            userId,
            UpdateAddressDefaultRequestNetModel(addressId, AddressDefaultRequestNetModel(isDefault = true))
        ).map { it.data.user }
}
