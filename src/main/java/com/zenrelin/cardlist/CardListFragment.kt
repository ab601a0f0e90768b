/*
 * Shows the saved payment cards through the shared CardListAdapter and routes their clicks.
 * onViewReady wires the click listeners, hands this fragment to the adapter's item providers and
 * sets the retry action. onViewReadyExtra then subscribes to the card and loading states and
 * starts a load. The back and add buttons are both handled in onClick.
 */
package com.zenrelin.cardlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.cardlist.CardListAdapter
import com.zenrelin.R
import com.zenrelin.cardlist.databinding.FragmentCardListBinding
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * The saved cards: the checked one is the default, a tap on another's check makes it the default,
 * a tap on a card or on the add button opens the card form.
 */
class CardListFragment : BaseViewBindingFragment<FragmentCardListBinding>(), View.OnClickListener {

    override val viewBinding: FragmentCardListBinding by ViewBindingDelegate(
        this,
        FragmentCardListBinding::class,
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentCardListBinding.inflate(inflater, container, attachToParent)
    }

    val viewModel by stateViewModel<CardListViewModel>()
    private val adapter by inject<CardListAdapter>()

    override fun onViewReady() {
        with(viewBinding) {
            // btnBack is nullable in the toolbar binding, so !! throws if the inflated toolbar
            // lacks it.
            setThrottledClickListeners(
                this@CardListFragment,
                toolbarCardList.btnBack!!,
                btnCardListAddPaymentMethod,
            )
            // Set before the adapter is attached, so both providers already hold the fragment when
            // rows bind.
            adapter.cardItemProvider.cardListFragment = this@CardListFragment
            adapter.cardListEmptyItemProvider.cardListFragment = this@CardListFragment
            rvCardList.adapter = adapter
            evCardListError.setOnButtonClickListener { viewModel.refreshCardList() }
        }
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)

        // A null list is submitted as empty. The divider and bottom button hide for null or empty:
        // zero cards hides both, and one card shows both.
        viewModel.contentStateLiveData.observe(viewLifecycleOwner) { cards ->
            adapter.submitCards(cards.orEmpty())
            val isEmpty = cards.isNullOrEmpty()
            viewBinding.dividerCardList.isVisible = !isEmpty
            viewBinding.vgCardListButton.isVisible = !isEmpty
        }
        viewModel.isSettingDefaultState.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.zplCardListLoading.setLoading(isLoading)
        }
        // Loads the cards each time the view is set up, after the observers are in place.
        viewModel.refreshCardList()
    }

    /**
     * Opens the form in PAYMENT_METHOD_INITIAL mode with no card passed, since cardId is left at
     * null.
     */
    private fun openPaymentMethodForm() {
        navigateToDirection(
            CardListFragmentDirections.actionCardListFragmentToCheckoutFillInfoFragment(
                fillInfoType = CheckoutFillInfoType.PAYMENT_METHOD_INITIAL,
                summaryTitle = getString(R.string.checkout_info_add_payment_method),
            ),
        )
    }

    /**
     * Other ids, and a null view, are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
            R.id.btnCardListAddPaymentMethod -> openPaymentMethodForm()
        }
    }
}
