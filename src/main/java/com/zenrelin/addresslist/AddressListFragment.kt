/*
 * Shows the address list in rvAddressList and switches vfAddressList between content, loading and
 * error panels according to the view model's content state. onViewReady wires the clicks, passes
 * this fragment to the adapter's item providers and sets the error retry, then onViewReadyExtra
 * subscribes to the view model's LiveData streams. The toolbar back button and any message event
 * both leave through handleDeepLinkBack. The add button opens the checkout info form for an
 * initial shipping address.
 */
package com.zenrelin.addresslist

import addresslist.ui.AddressListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.zenrelin.R
import com.zenrelin.addresslist.databinding.FragmentAddressListBinding
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import event.EventObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.LoadingState
import kotlin.reflect.full.staticFunctions

internal class AddressListFragment :
    BaseViewBindingFragment<FragmentAddressListBinding>(), View.OnClickListener {

    private val navArgs by navArgs<AddressListFragmentArgs>()

    // Inflates the binding through its generated static inflate(LayoutInflater, ViewGroup, Boolean).
    override val viewBinding: FragmentAddressListBinding by ViewBindingDelegate(
        this,
        FragmentAddressListBinding::class,
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentAddressListBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentAddressListBinding
    }

    val viewModel by stateViewModel<AddressListViewModel>()
    private val adapter by inject<AddressListAdapter>()

    override fun onViewReady() {
        // The navigation argument is copied onto the view model each time the view is ready, so it
        // is reassigned whenever the view is recreated.
        viewModel.hasLoadedInitially = navArgs.shouldFinishOnDefaultChange

        with(viewBinding) {
            // Both views report to onClick, which dispatches by view id; the !! throws if the
            // toolbar binding has no btnBack.
            setThrottledClickListeners(
                listener = this@AddressListFragment,
                views = arrayOf(
                    toolbarAddressList.btnBack!!,
                    btnAddressListAddShippingAddress,
                ),
            )
            // Both providers receive this fragment before the adapter is attached to the
            // RecyclerView.
            adapter.addressItemProvider.fragment = this@AddressListFragment
            adapter.addressListEmptyItemProvider.fragment = this@AddressListFragment
            rvAddressList.adapter = adapter
            evAddressListError.setOnButtonClickListener {
                val errorState = viewModel.contentStateLiveData.value as? ErrorState

                // Retry runs the current ErrorState's action when there is one; if the state is
                // not an ErrorState or its action is null, it falls back to refreshAddressList.
                errorState?.action?.invoke() ?: viewModel.refreshAddressList()
            }
        }
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)

        // Child indexes map ContentState to 0, LoadingState to 1 and ErrorState to 2, and any
        // other value falls back to the content panel at 0.
        viewModel.contentStateLiveData.observe(viewLifecycleOwner) { contentState ->
            viewBinding.vfAddressList.displayedChild = when (contentState) {
                is ContentState<*> -> 0
                LoadingState -> 1
                is ErrorState -> 2
                else -> 0
            }
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.zplAddressListLoading.setLoading(isLoading)
        }
        viewModel.selectedAddressLiveData.observe(viewLifecycleOwner) { addressId ->
            adapter.addressItemProvider.selectedId = addressId
        }
        viewModel.addressListLiveData.observe(viewLifecycleOwner) { addressList ->
            adapter.setAddresses(addressList)
            // An empty list hides the divider and the bottom button group, and a non-empty list
            // shows them again.
            val isEmpty = addressList.isEmpty()
            viewBinding.dividerAddressList.isVisible = !isEmpty
            viewBinding.vgAddressListButton.isVisible = !isEmpty
        }
        // Each message event's payload is ignored, and any event simply triggers the back
        // navigation.
        viewModel.messageLiveData.observe(viewLifecycleOwner, EventObserver {
            handleDeepLinkBack()
        })
    }

    fun openShippingAddressForm() {
        navigateToDirection(
            AddressListFragmentDirections.actionAddressListFragmentToCheckoutFillInfoFragment(
                infoTitle = getString(R.string.address_list_shipping_address),
                infoType = CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL,
            ),
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
            R.id.btnAddressListAddShippingAddress -> openShippingAddressForm()
        }
    }
}
