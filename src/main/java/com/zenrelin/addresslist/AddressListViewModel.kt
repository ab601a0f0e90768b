/*
 * Exposes the user's addresses as LiveData and derives a screen content state from them. Refresh
 * and set-default requests run on the io scheduler, and their results are handled on the
 * computation scheduler. Each repository call casts to UserRepositoryImpl, so another
 * implementation throws ClassCastException. setAddressDefault and its callback share
 * pendingAddressId.
 */
package com.zenrelin.addresslist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.ui.ext.combineStates
import com.zenrelin.ui.ext.distinctNotNullValues
import com.zenrelin.ui.ext.mapNotNull
import com.zenrelin.ui.viewModels.NoOpObserver
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import io.reactivex.Scheduler
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.BackpressureStrategy

class AddressListViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : SavedStateViewModel(savedStateHandle) {

    /**
     * BackpressureStrategy.LATEST keeps only the newest address list when emissions outpace the
     * consumer.
     */
    @JvmField
    val addressListLiveData = (userRepository as UserRepositoryImpl).addressListObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()

    val firstContentSource = MutableLiveData<Any>()
    val secondContentSource = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val thirdContentSource = MutableLiveData<Any>()

    /**
     * The lambda reads only the first combined value, the address list; a null or empty list gives
     * null, otherwise the list is wrapped in AddressList.
     */
    val contentStateLiveData = combineStates(
        addressListLiveData, firstContentSource, secondContentSource, thirdContentSource
    ) { (addresses) ->
        @Suppress("UNCHECKED_CAST")
        addresses as List<AddressRepoModel>?
        if (addresses.isNullOrEmpty()) null else AddressList(addresses)
    }

    val loadingLiveData = loadingState
    val messageLiveData = MutableLiveData<Event<Any>>()

    var hasLoadedInitially = false
    private var pendingAddressId: String? = null
    val selectedAddressLiveData = MutableLiveData<String?>(null)

    /**
     * A second subscription to the same observable is filtered by the id of the last address and
     * kept under observeTracked with an observer that does nothing.
     */
    init {
        (userRepository as UserRepositoryImpl).addressListObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData().mapNotNull { it }
            .distinctNotNullValues { it.lastOrNull()?.id }
            .observeTracked(NoOpObserver())
    }

    fun refreshAddressList() {
        (userRepository as UserRepositoryImpl).refreshUser()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeFlowable("refresh_address_list") {
                hasLoadedInitially = true
            }
    }

    fun setAddressDefault(addressId: String) {
        // Calls made while loadingState is true are ignored, so no new default request starts
        // then.
        if (loadingState.value == true) return
        pendingAddressId = addressId
        // The chosen id is published before the request runs, not after it completes.
        selectedAddressLiveData.postLiveValue(addressId)
        (userRepository as UserRepositoryImpl).setShippingAddressInfoDefault(addressId)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeFlowable("set_address_default") {
                pendingAddressId = null
            }
    }
}
