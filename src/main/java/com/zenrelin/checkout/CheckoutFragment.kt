/*
 * Runs the checkout screen. It shows the cart's products, the shipping address, the payment method
 * and the price breakdown, and it places the order. It ties a CheckoutViewModel, scoped to the
 * checkout navigation graph, to a CartViewModel shared with the activity. onCreate registers the
 * listener for results from the info-filling screen. onViewReady wires the clicks and then calls
 * configureObserver, which binds the views to LiveData and decides whether to open that screen for
 * the shipping address or the payment method. A placed order opens the order summary; a cart that
 * becomes empty otherwise leaves checkout.
 */
package com.zenrelin.checkout

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.zenrelin.R
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.checkout.common.BaseCheckoutViewModel
import com.zenrelin.checkout.databinding.FragmentCheckoutBinding
import com.zenrelin.checkout.info.CheckoutFillInfoType
import com.zenrelin.checkout.info.fragmentresult.CheckoutInfoFragmentResultHandlerImpl as CheckoutInfoFragmentResultContract
import com.zenrelin.data.stripe.impl.CardRepositoryImpl
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.combineValues
import com.zenrelin.ui.ext.getThemeColor
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.scrollToFirstChild
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnLongClickListeners
import com.zenrelin.ui.ext.ShakeAnimator
import com.zenrelin.ui.ext.performHapticFeedback
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import com.zenrelin.ui.viewModels.updateValue
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import event.EventObserver
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.scope.getViewModel
import adapter.ProductPreviewAdapter as CheckoutProductsAdapter
import viewstate.ErrorState

/**
 * The fragment is its own click and long-click listener; onViewReady registers it on each
 * interactive view, and onClick and onLongClick dispatch on the view id.
 */
class CheckoutFragment : BaseViewBindingFragment<FragmentCheckoutBinding>(),
    View.OnClickListener,
    View.OnLongClickListener {

    /**
     * Tag under which the invalid promo code dialog is added to childFragmentManager.
     */
    private val promoCodeErrorDialogTag = "promoCodeErrorDialogTag"

    /**
     * Like the lazy values below, this reads resources or the theme through the fragment's
     * context, so it may only be touched after attach; each value is resolved once and then
     * cached.
     */
    private val freeTitle by lazy {
        getString(R.string.checkout_price_free)
    }

    private val addPaymentMethodTitle by lazy {
        getString(R.string.checkout_add_payment_method)
    }

    private val addShippingAddressTitle by lazy {
        getString(R.string.checkout_add_shipping_address)
    }

    private val formatDiscountPromoCode by lazy {
        getString(R.string.format_discount_promo_code)
    }

    private val promoCodeColor by lazy {
        requireContext().getThemeColor(R.attr._color_txt_brand)
    }

    override val viewBinding by viewBindingInflate<FragmentCheckoutBinding>()

    // Scoped to the checkout navigation graph back stack entry
    @OptIn(KoinInternalApi::class)
    private val checkoutViewModel: CheckoutViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the ViewModelStore of the graph_checkout back stack entry, so every destination
        // inside that graph gets the same instance and its flags (isReady, isLoaded, isSubmitted)
        // outlive this fragment's view. LazyThreadSafetyMode.NONE skips locking, so it relies on
        // being read only from the main thread.
        val storeOwner = findNavController().getViewModelStoreOwner(R.id.graph_checkout)
        getKoin().scopeRegistry.rootScope.getViewModel(
            qualifier = null,
            owner = { ViewModelOwner.from(storeOwner, this) },
            clazz = CheckoutViewModel::class,
            state = null,
            parameters = null,
        )
    }
    private val cartViewModel by sharedStateViewModel<CartViewModel>()

    private val productsAdapter by inject<CheckoutProductsAdapter>()

    /**
     * Both are assigned in onViewReady from the cart container; configureObserver reads
     * txtCartIndicator, so it has to run after those assignments.
     */
    private lateinit var btnCart: View
    private lateinit var txtCartIndicator: TextView

    /**
     * Called from onViewReady; each call adds another set of observers tied to the current view
     * lifecycle and repeats the decision at the end about opening the info screen.
     */
    fun configureObserver() {
        with(checkoutViewModel) {
            observeLaunchDestination(R.id.graph_login)
            emailLiveData.observe(viewLifecycleOwner, (viewBinding.sbvCheckoutEmail::description)::set)
            // A null shipping text falls back to the "add shipping address" prompt.
            shippingInfoFormattedLiveData.observe(viewLifecycleOwner) { info ->
                viewBinding.sbvCheckoutShipTo.description = info ?: addShippingAddressTitle
            }
            // The value is destructured into an icon resource and a text; a null text shows the
            // "add payment method" prompt instead.
            paymentMethodFormattedLiveData.observe(viewLifecycleOwner) { (iconRes, text) ->
                viewBinding.sbvCheckoutPaymentMethod.setDescriptionDrawableStart(iconRes)
                viewBinding.sbvCheckoutPaymentMethod.description = text ?: addPaymentMethodTitle
            }
            hapticFeedbackLiveData.observe(viewLifecycleOwner, EventObserver(requireContext()::performHapticFeedback))

            // The warning dialog is shown first, and then the promo code is cleared from the cart.
            invalidPromoCodeEvent.observe(viewLifecycleOwner, EventObserver {
                showInvalidPromoCodeWarningDialog()
                cartViewModel.clearPromoCode()
            })
        }

        with(cartViewModel) {
            // A null text clears the indicator and hides it.
            cartIndicatorText.observe(viewLifecycleOwner) { text ->
                txtCartIndicator.text = text
                txtCartIndicator.isVisible = text != null
            }
            // Bound to the view lifecycle, so it stops watching when the view is gone. It
            // removes itself the first time the cart reports empty, so leaving checkout happens
            // only once. A cart emptied by a placed order (placeOrder) does not leave: the order
            // summary is opened instead.
            isCheckoutButtonVisibleLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (!value && checkoutViewModel.placeOrderResultLiveData.value == null) {
                        isCheckoutButtonVisibleLiveData.removeObserver(this)
                        navigateUp()
                    }
                }
            })
            // One discount response feeds both the product list (null products become an empty
            // list) and the checkout view model's copy of the cart, which keeps the two view
            // models in step.
            discountLiveData.observe(viewLifecycleOwner) { response ->
                productsAdapter.setProducts(response.products.orEmpty())
                checkoutViewModel.cartLiveData.updateValue(response)
            }
            subTotalPriceFormattedLiveData.observe(viewLifecycleOwner, (viewBinding.svCheckoutSubtotal::value)::set)
            shippingPriceFormattedLiveData.observe(viewLifecycleOwner) {
                // A missing or non-positive amount shows the "free" title instead of the formatted
                // text: an amount of 0.0 gives freeTitle, while 4.99 shows the formatted price.
                val shipping = if ((shippingPriceSource.value?.amount ?: 0.00) > 0.0) it else freeTitle
                viewBinding.svCheckoutShipping.value = shipping
            }
            // The discount row and its divider are always shown or hidden together.
            isDiscountPriceVisibleLiveData.observe(viewLifecycleOwner) { isVisible ->
                viewBinding.svCheckoutDiscount.isVisible = isVisible
                viewBinding.dividerCheckoutDiscount.isVisible = isVisible
            }
            // A null code leaves the previous title in place.
            discountPromoCodeLiveData.observe(viewLifecycleOwner) { code ->
                if (code != null) {
                    val text = formatDiscountPromoCode.format(code)
                    // If the format were "Code %s" and the code "SAVE10", the text is "Code
                    // SAVE10", start is 5 and the span covers 5 to 11. If the code is not found,
                    // start is -1 and setSpan throws; runCatching swallows that, so the title is
                    // still set, just without the colour.
                    val start = text.indexOf(code)
                    val spannable = SpannableString(text)
                    runCatching {
                        spannable.setSpan(
                            ForegroundColorSpan(promoCodeColor),
                            start,
                            start + code.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    viewBinding.svCheckoutDiscount.title = spannable
                }
            }
            taxesPriceFormattedLiveData.observe(viewLifecycleOwner, (viewBinding.svCheckoutTaxes::value)::set)
            totalPriceFormattedLiveData.observe(viewLifecycleOwner, (viewBinding.svCheckoutTotal::value)::set)
        }

        with(checkoutViewModel) {
            // The button is deactivated while an order request is in progress.
            placeOrderInProgressLiveData.observe(viewLifecycleOwner) { isBusy ->
                viewBinding.btnCheckoutPlaceOrder.isActivated = !isBusy
            }
            // Each place-order error event opens the request error dialog.
            placeOrderErrorLiveData.observe(viewLifecycleOwner, EventObserver { error -> showRequestErrorDialog(error, null) })
        }

        // The loading overlay shows while either source reports true; null counts as idle. For
        // example, [false, null] gives false and [null, true] gives true.
        combineValues(
            arrayOf(cartViewModel.isCheckoutInProgressLiveData,
            checkoutViewModel.shouldShowLoadingLiveData)
        ) { sources ->
            sources.any { isBusy -> isBusy == true }
        }.observe(viewLifecycleOwner, viewBinding.zplCheckoutLoading::setLoading)

        // A successful order result leads to placeOrder, which resets the cart selection and opens
        // the summary.
        checkoutViewModel.placeOrderResultLiveData.observe(viewLifecycleOwner, EventObserver { order ->
            placeOrder(order)
        })

        // Only the two INITIAL types navigate; null or any other type does nothing. Any exception
        // thrown during navigation is swallowed by runCatching.
        val showCheckoutInfo: (CheckoutFillInfoType?) -> Unit = { type ->
            runCatching {
                when (type) {
                    CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL,
                    CheckoutFillInfoType.PAYMENT_METHOD_INITIAL -> {
                        // Clears any result already stored under the info screen's request key, so
                        // a stale result is not delivered to the listener registered in
                        // registerFragmentResultListener when this screen resumes.
                        parentFragmentManager.clearFragmentResult(
                            get<CheckoutInfoFragmentResultContract>().requestKey
                        )
                        navigateToDirection(
                            CheckoutFragmentDirections.actionCheckoutFragmentToCheckoutInfoFragment(
                                title = getString(R.string.checkout_checkout),
                                initialFillType = type,
                                buttonText = getString(R.string.app_continue),
                                showSkipPromoCode = cartViewModel.hasOneTapProduct().not()
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }

        with(checkoutViewModel) {
            // The casts require the concrete repository implementations; any other type throws
            // ClassCastException.
            val user = (userRepository as UserRepositoryImpl).getUser()
            // With the required shipping info, the flow only looks at cards. With a default
            // card it waits for requests from the view model; with none it asks for a payment
            // method, but only the first time.
            if (user?.hasRequiredShippingInfo == true) {
                // A missing card list is treated as empty, which leads to the no-default-card
                // branch.
                val cards = (cardRepository as CardRepositoryImpl).cards.value
                    ?.map { it.copy() }
                    ?: emptyList()
                val defaultCard = cards.firstOrNull { it.isDefault }
                if (defaultCard != null) {
                    fillInfoRequests.subscribe { type -> showCheckoutInfo(type) }
                } else {
                    // On the first pass isLoaded is false, so the payment method screen opens; on
                    // later passes null is passed and nothing opens.
                    showCheckoutInfo(if (isLoaded) null else CheckoutFillInfoType.PAYMENT_METHOD_INITIAL)
                }
                isReady = true
                isLoaded = true
                // Returning here skips the shipping-address branch below.
                return
            }
            // Without the required shipping info, the first pass (isReady false) opens the
            // shipping address screen. When the view is recreated later, isReady is already true,
            // so nothing opens again.
            showCheckoutInfo(if (isReady) null else CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL)
            isReady = true
        }
    }

    override fun onViewReady() {
        with(viewBinding) {
            // The cart button and its indicator are looked up inside this container rather than
            // directly in the binding.
            val container: View = vgCheckoutBtnCart
            btnCart = container.findViewById(R.id.btnCart)
            txtCartIndicator = container.findViewById(R.id.txtCartIndicator)
            setOnClickListeners(
                this@CheckoutFragment,
                toolbarCheckout,
                toolbarCheckout.btnBack!!,
                btnCart,
                sbvCheckoutShipTo,
                sbvCheckoutPaymentMethod,
                btnCheckoutPlaceOrder,
                svCheckoutTotal
            )
            setOnLongClickListeners(this@CheckoutFragment, toolbarCheckout, svCheckoutTotal)
        }
        // The toolbar's end container is hidden when the cart holds a one-tap product.
        viewBinding.toolbarCheckout.endContainer.isVisible = !cartViewModel.hasOneTapProduct()
        viewBinding.rvCheckoutProducts.adapter = productsAdapter
        // Runs last, after the cart views are assigned and the adapter is set.
        configureObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, before any view exists, so a result set by the
        // info screen is received once this fragment is started again.
        registerFragmentResultHandlers()
    }

    private fun registerFragmentResultHandlers() {
        val handler = get<CheckoutInfoFragmentResultContract>()
        // The key is the same one cleared in showCheckoutInfo; a bundle that parses to null makes
        // the !! throw.
        setFragmentResultListener(handler.requestKey) { _, bundle ->
            onCheckoutInfoFragmentResult(handler.parseResult(bundle)!!)
        }
    }

    /**
     * A tap on the toolbar scrolls to the top and a tap on the total scrolls to the first child;
     * onLongClick does the reverse for the same two views.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbarCheckout -> viewBinding.nsvCheckout.scrollToTop()
            R.id.sbvCheckoutShipTo -> {
                hideKeyboard()
                navigateToAddressList()
            }

            R.id.btnToolbarBack -> navigateUp()
            R.id.btnCart -> navigateToCart()
            R.id.btnCheckoutPlaceOrder -> onPlaceOrderClicked()
            R.id.svCheckoutTotal -> viewBinding.nsvCheckout.scrollToFirstChild()
            // The delivery row is matched but does nothing.
            R.id.sbvCheckoutDelivery -> Unit
            R.id.sbvCheckoutPaymentMethod -> {
                hideKeyboard()
                navigateToPaymentMethodList()
            }
        }
    }

    /**
     * Returns true, consuming the long click, only for the two views it handles.
     */
    override fun onLongClick(view: View?): Boolean {
        when (view?.id) {
            R.id.toolbarCheckout -> {
                viewBinding.nsvCheckout.scrollToFirstChild()
                return true
            }
            R.id.svCheckoutTotal -> {
                viewBinding.nsvCheckout.scrollToTop()
                return true
            }
        }
        return false
    }

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        accessScopeKey: Any?,
    ) {
        // The base handling runs first. Then only the positive button of a confirmed dialog acts:
        // it invokes the action carried by an ErrorState in contentStateLiveData, if there is one.
        super.onDialogButtonClicked(fragment, dialogType, button, accessScopeKey)
        when (dialogType) {
            is DialogConfirmed -> {
                when (button) {
                    DialogButtonType.POSITIVE -> {
                        val cardLiveDataValue = checkoutViewModel.contentStateLiveData.value
                        when (cardLiveDataValue) {
                            is ErrorState -> cardLiveDataValue.action?.invoke()
                            else -> Unit
                        }
                    }
                    else -> {}
                }
            }

            else -> Unit
        }
    }

    /**
     * A cancelable warning dialog that uses only string resources.
     */
    private fun showInvalidPromoCodeWarningDialog() {
        RegularDialogFragment.newInstance {
            titleResId = R.string.checkout_dialog_invalid_promo_code_error_title
            descriptionResId = R.string.checkout_dialog_invalid_promo_code_error_description
            topButtonResId = R.string.checkout_dialog_invalid_promo_code_error_button
            cancelable = true
        }.show(childFragmentManager, promoCodeErrorDialogTag)
    }

    /**
     * The checks run in order: the default address first, then the selected card. The first one
     * missing shows a toast and shakes its row. Only when both are present is the no-argument
     * placeOrder called; it cannot be this fragment's one-argument overload.
     */
    private fun onPlaceOrderClicked() {
        with(checkoutViewModel) {
            if ((userRepository as UserRepositoryImpl).getDefaultAddress() == null) {
                Toast.makeText(requireContext(), R.string.checkout_shipping_address_required, Toast.LENGTH_SHORT).show()
                ShakeAnimator.shake(viewBinding.sbvCheckoutShipTo)
            } else if (selectedCardLiveData.value == null) {
                Toast.makeText(requireContext(), R.string.checkout_payment_method_required, Toast.LENGTH_SHORT).show()
                ShakeAnimator.shake(viewBinding.sbvCheckoutPaymentMethod)
            } else {
                placeOrder()
            }
        }
    }

    /**
     * Passes shouldFinishOnDefaultChange to the address list and then sets isSubmitted, so
     * onCheckoutInfoFragmentResult ignores later info-screen results.
     */
    private fun navigateToAddressList() {
        findNavController().navigate(
            R.id.action_checkoutFragment_to_addressListFragment,
            Bundle().apply { putBoolean("shouldFinishOnDefaultChange", true) },
            null
        )
        checkoutViewModel.isSubmitted = true
    }

    /**
     * Same pattern as navigateToAddressList, but for the card list.
     */
    private fun navigateToPaymentMethodList() {
        findNavController().navigate(
            R.id.action_checkoutFragment_to_cardListFragment,
            Bundle().apply { putBoolean("shouldFinishOnDefaultChange", true) },
            null
        )
        checkoutViewModel.isSubmitted = true
    }

    /**
     * The cart is opened with an empty argument bundle after the keyboard is hidden.
     */
    private fun navigateToCart() {
        val args = Bundle()
        hideKeyboard()
        findNavController().navigate(R.id.action_checkoutFragment_to_cartFragment, args, null)
    }

    /**
     * With a one-tap product, only the one-tap selection is cleared; otherwise the cart selection
     * is cleared. Then the summary opens with the order's fields.
     */
    private fun placeOrder(order: BaseCheckoutViewModel.OrderSummaryDataModel) {
        if (!cartViewModel.hasOneTapProduct()) cartViewModel.clearSelection()
        else cartViewModel.selectOneTapProduct(null)
        navigateToDirection(
            ActionCheckoutFragmentToCheckoutOrderSummaryFragment(
                order.orderId,
                order.nameFormatted,
                order.totalPriceFormatted,
                order.shippingAddressFormatted,
                order.paymentMethodDrawableResId,
                order.paymentMethodLast4Formatted
            )
        )
    }

    override fun onDestroy() {
        // During a configuration change the one-tap product is kept. When the fragment is really
        // destroyed, or has no activity, it is cleared.
        if (activity?.isChangingConfigurations != true) cartViewModel.selectOneTapProduct(null)
        super.onDestroy()
    }

    /**
     * Once isSubmitted is set, results are ignored. An unfinished initial step leaves checkout. A
     * finished shipping step with no selected card chains to the payment step. For example,
     * (SHIPPING_ADDRESS_INITIAL, true) with no card opens the payment screen, while
     * (PAYMENT_METHOD_INITIAL, true) does nothing.
     */
    private fun onCheckoutInfoFragmentResult(result: Pair<CheckoutFillInfoType, Boolean>) {
        if (checkoutViewModel.isSubmitted) return
        val (type, isCompleted) = result
        when {
            !isCompleted && (type == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL ||
                    type == CheckoutFillInfoType.PAYMENT_METHOD_INITIAL) -> {
                navigateUp()
            }
            type == CheckoutFillInfoType.SHIPPING_ADDRESS_INITIAL &&
                    isCompleted && checkoutViewModel.selectedCardLiveData.value == null -> {
                runCatching {
                    val directions = CheckoutFragmentDirections.actionCheckoutFragmentToCheckoutInfoFragment(
                        title = getString(R.string.checkout_checkout),
                        initialFillType = CheckoutFillInfoType.PAYMENT_METHOD_INITIAL,
                        initAddress = (checkoutViewModel.userRepository as UserRepositoryImpl).getDefaultAddress()?.id,
                        buttonText = getString(R.string.app_continue),
                        showSkipPromoCode = cartViewModel.hasOneTapProduct().not()
                    )
                    navigateToDirection(directions)
                }
            }
        }
    }
}
