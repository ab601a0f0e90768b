/*
 * Shows the shopping cart screen, which has a RecyclerView fed by an injected CartAdapter, a
 * toolbar with a cart indicator, and a checkout bar, all driven by LiveData from a CartViewModel.
 * onViewReady wires the click listeners, looks up the toolbar indicator and gives this fragment to
 * the adapter's item providers before attaching the adapter. onViewReadyExtra subscribes to the
 * view model and patches single adapter rows in place instead of resubmitting the whole list. Taps
 * and long presses are routed by view id, and the positive button of a request-error dialog asks
 * the view model to add the offline product.
 */
package com.zenrelin.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import com.zenrelin.R
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.cart.databinding.FragmentCartBinding
import com.zenrelin.ui.ext.beginTransitionSafely
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.scrollToFirstItem
import com.zenrelin.ui.ext.scrollToLastItem
import com.zenrelin.ui.ext.setOnLongClickListeners
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.RequestErrorDialogType
import dialogs.DialogStateHolder
import event.EventObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import app.cart.summary.CartAdapter
import app.cart.summary.SummaryModel
import androidx.transition.Fade
import com.zenrelin.data.shop.model.product.ProductPriceRepoModel

class CartFragment : BaseViewBindingFragment<FragmentCartBinding>(),
    View.OnClickListener, View.OnLongClickListener {

    override val viewBinding: FragmentCartBinding by viewBindingInflate()

    /**
     * Assigned only in onViewReady, so the indicator observer depends on that having run; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var txtCartIndicator: TextView

    /**
     * Koin's sharedStateViewModel scopes this to the host activity, so other fragments of that
     * activity see the same cart state.
     */
    internal val cartViewModel: CartViewModel by sharedStateViewModel()
    private val cartAdapter: CartAdapter by inject()

    override fun onDialogButtonClicked(
        dialog: DialogFragment,
        dialogType: DialogStateHolder,
        dialogButton: DialogButton,
        payload: Any?
    ) {
        super.onDialogButtonClicked(dialog, dialogType, dialogButton, payload)
        // Only the positive button of a request-error dialog acts here; every other dialog and
        // button is left to the super call above.
        when (dialogType) {
            is RequestErrorDialogType -> {
                when (dialogButton) {
                    DialogButtonType.POSITIVE -> cartViewModel.addOfflineProduct()
                    else -> { /*do nothing*/}
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onViewReadyExtra() {
        cartViewModel.cartIndicatorText.observe(viewLifecycleOwner) { value ->
            this.txtCartIndicator.text = value
            // Null or empty text hides the badge entirely: "" gives GONE and "3" gives VISIBLE.
            this.txtCartIndicator.visibility = when {
                value.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
        cartViewModel.discountLiveData.observe(viewLifecycleOwner) { cartDiscount ->
            cartAdapter.submitCart(cartDiscount)
        }
        cartViewModel.promoCodeInputLiveData.observe(viewLifecycleOwner) { value ->
            cartAdapter.promoCodeInput = value
            // indexOfFirst returns -1 when no promo row is present, so items[-1] throws and
            // runCatching swallows it. The row update is then skipped, but the adapter field still
            // keeps the new value.
            val idx = cartAdapter.items.indexOfFirst { it is CartViewModel.PromoCodeInputModel }
            runCatching {
                cartAdapter.items[idx] = cartAdapter.promoCodeInput
                cartAdapter.notifyItemChanged(idx)
            }
        }
        cartViewModel.subTotalPriceLiveData.observe(viewLifecycleOwner) { value ->
            cartAdapter.subtotalPrice = ProductPriceRepoModel(value)
            // The summary combines the current promo discount with the new subtotal, so it
            // reflects whichever promo input was stored last.
            val summaryModel = SummaryModel(
                discount = cartAdapter.promoCodeInput.discount,
                subtotalPrice = cartAdapter.subtotalPrice
            )
            val idx = cartAdapter.items.indexOfFirst { it is SummaryModel }
            // As with the promo row, a missing summary row gives -1 and the update is silently
            // dropped.
            runCatching {
                cartAdapter.items[idx] = summaryModel
                cartAdapter.notifyItemChanged(idx)
            }
        }
        cartViewModel.isCheckoutButtonVisibleLiveData.observe(viewLifecycleOwner) { value ->
            val root = viewBinding.vgCartCheckout.parent as? ViewGroup
            root?.let {
                // The fade starts on the checkout bar's parent before the visibility change, so
                // the change is animated; the cart list is excluded so it does not fade.
                val transition = Fade().apply {
                    excludeTarget(viewBinding.rvCart, true)
                    addTarget(viewBinding.toolbarCart)
                    excludeTarget(viewBinding.toolbarCart, true)
                }
                root.beginTransitionSafely(transition)
            }
            // Null counts as hidden.
            viewBinding.vgCartCheckout.visibility = when (value) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
        cartViewModel.isCheckoutButtonEnableLiveData.observe(viewLifecycleOwner) { value ->
            viewBinding.btnCartCheckout.isEnabled = value == true
        }
        cartViewModel.isCheckoutInProgressLiveData.observe(viewLifecycleOwner) { value ->
            viewBinding.loading.setLoading(value == true)
        }
        // Each result opens the request-error dialog, whose positive button is handled in
        // onDialogButtonClicked above.
        cartViewModel.productResult.observe(viewLifecycleOwner, EventObserver { value ->
            showRequestErrorDialog(value, null)
        })
    }

    override fun onViewReady() {
        setThrottledClickListeners(
            this.viewBinding.toolbarCart,
            this.viewBinding.toolbarCart.btnBack!!,
            this.viewBinding.btnCartClear,
            this.viewBinding.btnCartCheckout
        )
        setOnLongClickListeners(this, this.viewBinding.toolbarCart)
        this.txtCartIndicator = this.viewBinding.toolbarCart.endContainer.findViewById(R.id.txtCartIndicator)
        // The toolbar's own cart button is made inert on the cart screen; the safe calls allow it
        // to be absent.
        this.viewBinding.toolbarCart.endContainer.findViewById<View>(R.id.btnCart).let { view ->
            view?.isClickable = false
            view?.isEnabled = false
        }
        // The providers get this fragment before the adapter is attached to the list.
        this.cartAdapter.productItemProvider.cartFragment = this
        this.cartAdapter.emptyItemProvider.cartFragment = this
        this.cartAdapter.promoCodeInputItemProvider.cartFragment = this
        this.cartAdapter.promoCodeInputItemProvider.applyCartFragment = this
        this.viewBinding.rvCart.adapter = this.cartAdapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbarCart -> {
                // A tap on the toolbar jumps to the top of the cart, and a long press on it jumps
                // to the bottom.
                viewBinding.rvCart.scrollToFirstItem()
            }
            R.id.btnToolbarBack -> {
                handleDeepLinkBack()
            }
            R.id.btnCartClear -> {
                cartViewModel.clearSelection()
            }
            R.id.btnCartCheckout -> {
                fun navigateToCheckout() {
                    navigateToDirection(ActionOnlyNavDirections(R.id.action_cartFragment_to_checkoutFragment))
                }
                // A null value means the network cart has not loaded yet. navigateToCheckout is
                // then passed as a callback, so navigation waits for the promo-code check to
                // finish.
                val cartLoaded = cartViewModel.networkCartLiveData.value
                when (cartLoaded != null) {
                    true -> {
                        navigateToCheckout()
                    }
                    else -> {
                        // load the cart first, then continue to checkout
                        cartViewModel.recalculatePromoCodeDiscount(
                            onPromoCodeCheckCompleted = ::navigateToCheckout
                        )
                    }
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.toolbarCart -> {
                this.viewBinding.rvCart.scrollToLastItem()
                // The long press is consumed only for the toolbar; any other view returns false
                // and keeps its default handling.
                return true
            }
        }
        return false
    }
}
