/*
 * Declares the data contract for the signed-in user: the chosen device, streams and synchronous
 * reads of the stored user, and the shipping-address edits. The add, update, delete and
 * set-default calls and refreshUser all return an Observable of a nullable UserRepoModel, so every
 * caller must handle a null user. The address and treatment-plan streams wrap their values in
 * Optional, because RxJava 2 Observables cannot emit null. getCurrentUser, getDefaultAddress and
 * getCurrentTreatmentPlan read a value directly instead of waiting for an emission.
 */
package com.zenrelin.data.user.model.user

import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.device.ZiipDevice
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import io.reactivex.Observable
import java.util.Optional
import state.StateEvent

/**
 * The signed-in user: stored locally, refreshed from the backend, with the shipping addresses and
 * the chosen device.
 */
interface UserRepository {
    fun getDevice(): ZiipDevice?

    fun saveDevice(value: ZiipDevice)

    /**
     * The emitted model is nullable, so a subscriber must handle a null user as well as an error.
     */
    fun refreshUser(): Observable<UserRepoModel?>

    /**
     * An empty Optional stands for "no default address", since the stream itself may not carry
     * null.
     */
    fun defaultAddressObservable(): Observable<Optional<AddressRepoModel>>

    fun addressListObservable(): Observable<List<AddressRepoModel>>

    fun getDefaultAddress(): AddressRepoModel?

    fun addShippingAddressInfo(
        firstName: String?,
        lastName: String?,
        line1: String?,
        line2: String?,
        city: String?,
        state: String?,
        country: String?,
        zip: String?,
        phone: String? = null
    ): Observable<UserRepoModel?>

    /**
     * addressId selects the address to replace. The other parameters match addShippingAddressInfo,
     * and phone again defaults to null.
     */
    fun updateShippingAddressInfo(
        addressId: String,
        firstName: String?,
        lastName: String?,
        line1: String?,
        line2: String?,
        city: String?,
        state: String?,
        country: String?,
        zip: String?,
        phone: String? = null
    ): Observable<UserRepoModel?>

    /**
     * Unlike update and set-default, addressId is nullable here, and it is passed on as given.
     */
    fun deleteShippingAddressInfo(addressId: String?): Observable<UserRepoModel?>

    fun setShippingAddressInfoDefault(addressId: String): Observable<UserRepoModel?>

    /**
     * Optional for the same reason as defaultAddressObservable: an empty value means there is no
     * plan.
     */
    fun currentTreatmentPlanObservable(): Observable<Optional<TreatmentPlanRepoModel>>

    /** The stored user on each change; the event's value is null when nobody is signed in. */
    fun observeUser(): Observable<StateEvent<UserLocalModel?>>

    /** The stored user on each change, from which the treatment plan list is refreshed. */
    fun observeTreatmentPlans(): Observable<StateEvent<UserLocalModel?>>

    /** The stored user on each change, while somebody is signed in. */
    fun userObservable(): Observable<UserRepoModel>

    /**
     * Nullable, so a caller that reads this before any user is stored must handle null.
     */
    fun getCurrentUser(): UserRepoModel?

    fun getCurrentTreatmentPlan(): TreatmentPlanRepoModel?

    /** Forgets the stored user (logout). */
    fun remove()

    /** The activation code stored in the user's preferences on each change; "" when none is stored. */
    val activationCodeStream: Observable<String>
}
