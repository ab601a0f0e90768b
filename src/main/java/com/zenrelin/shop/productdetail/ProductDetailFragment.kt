/*
 * Shows one product passed in through navigation arguments and lets the user add it to the cart or
 * order it with one tap. onViewReady finds the toolbar cart views, wires click listeners and fills
 * the product component layout. onViewReadyExtra subscribes to three view models: the product
 * detail model decides whether one-tap ordering is offered, the cart model owns selection and the
 * cart badge, and the checkout model confirms and places orders. Dialogs shown here are tagged,
 * and onDialogButtonClicked uses the tag to resume the matching flow. A shared-preferences flag
 * set after the first placed order makes later one-tap orders skip the confirmation dialog.
 */
package com.zenrelin.shop.productdetail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.zenrelin.R
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.checkout.common.BaseCheckoutViewModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.shop.databinding.FragmentProductDetailBinding
import com.zenrelin.shop.databinding.LayoutShopProductComponentMergeBinding
import com.zenrelin.shop.dialog.ConfirmOrderDialogFragment
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.isTablet
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.scrollToFirstChild
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setOnLongClickListeners
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.textOrGone
import com.zenrelin.ui.ext.performHapticFeedback as vibrateHaptic
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import viewstate.ErrorState
import dialogs.DialogConfirmed
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogStateHolder
import event.EventObserver as FlowObserver
import dialogstate.DialogNoState
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import productext.setDescriptionFormattedTo
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ProductDetailFragment :
    BaseViewBindingFragment<FragmentProductDetailBinding>(),
    View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Parsed once from the fragment arguments on first use; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val product by lazy {
        requireArguments().let {
            val args = ProductDetailFragmentArgs.fromBundle(it)
            args.product
        }
    }
    /**
     * Set in onViewReady from the toolbar's end container, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btnCart: View
    private lateinit var txtCartIndicator: TextView

    /**
     * Tags let onDialogButtonClicked tell which error dialog a button press came from, so a retry
     * repeats the right request.
     */
    private val confirmOrderTag = "confirm_order_tag"
    private val addToCartTag = "add_to_cart_tag"

    /**
     * Filled with the discount's formatted value when a product has a discount.
     */
    private val formatDiscountInAppPurchase by lazy {
        getString(R.string.format_discount_in_app_purchases)
    }

    private val promoCodeErrorDialogTag = "promoCodeErrorDialogTag"

    /**
     * The root binding, inflated by the delegate with the given lambda; the product component
     * binding below binds inside it.
     */
    override val viewBinding: FragmentProductDetailBinding by ViewBindingDelegate(
        this,
        FragmentProductDetailBinding::class
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentProductDetailBinding.inflate(inflater, container, attachToParent)
    }

    // Binds the merged product component layout on first access and drops it when the view is destroyed.
    private val productComponentBindingDelegate = object :
        ReadOnlyProperty<Fragment, LayoutShopProductComponentMergeBinding>,
        LifecycleObserver {
        // Null until the first read and again after the view is destroyed, so each new view
        // hierarchy gets a fresh binding.
        private var binding: LayoutShopProductComponentMergeBinding? = null

        // Runs when the fragment is constructed; every new view lifecycle owner registers this
        // delegate so its ON_DESTROY clears the cache, and a null owner is skipped.
        init {
            viewLifecycleOwnerLiveData.observe(this@ProductDetailFragment) { owner ->
                owner?.lifecycle?.addObserver(this)
            }
        }

        // Dropping the reference keeps no views of a destroyed hierarchy alive; the next read
        // binds against the new view.
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun cleanupViewBinding() {
            binding = null
        }

        override fun getValue(
            thisRef: Fragment,
            property: KProperty<*>
        ): LayoutShopProductComponentMergeBinding {
            // Returns the cached binding without taking the lock.
            binding?.also { return it }
            synchronized(this) {
                val lifecycle = viewLifecycleOwner.lifecycle
                // DESTROYED is the only state below INITIALIZED, so this throws only for a
                // destroyed view lifecycle; viewLifecycleOwner itself throws when no view exists.
                return if (lifecycle.currentState < Lifecycle.State.INITIALIZED) {
                    throw IllegalArgumentException(
                        "Should not attempt to get bindings when Fragment views" +
                            " are destroyed. " +
                            "Fragment (${ProductDetailFragment::class.simpleName}), " +
                            "ViewBinding (${LayoutShopProductComponentMergeBinding::class.simpleName})"
                    )
                } else {
                    // Fails early when the fragment view does not exist.
                    requireView()
                    // Binds to the view already inflated by the root binding instead of inflating
                    // a new one, and caches the result.
                    LayoutShopProductComponentMergeBinding.bind(
                        viewBinding.vgShopProductLayoutGelComponent
                    ).also { binding = it }
                }
            }
        }
    }

    /**
     * Every read goes through the delegate, so after the first read it returns the cached binding.
     */
    private val productComponentBinding: LayoutShopProductComponentMergeBinding
        get() = productComponentBindingDelegate.getValue(this, this::productComponentBinding)

    /**
     * stateViewModel is scoped to this fragment, while sharedStateViewModel is shared with the
     * host activity, so cart state outlives this screen.
     */
    private val productDetailViewModel: ProductDetailViewModel by stateViewModel()
    private val cartViewModel: CartViewModel by sharedStateViewModel()
    private val checkoutViewModel: BaseCheckoutViewModel by stateViewModel()

    /**
     * Receives button presses from dialogs shown in this fragment's child fragment manager.
     */
    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        button: DialogButton,
        payload: Any?
    ) {
        super.onDialogButtonClicked(fragment, dialogType, button, payload)
        if (dialogType is DialogConfirmed) {
            if (button == DialogButtonType.POSITIVE) {
                // Dialogs without a known tag, such as the null-tagged preview error dialog, fall
                // to the else branch, which reruns the action of the current ErrorState if there
                // is one.
                when (fragment.tag) {
                    // Retry of the confirm request: the product is written into the checkout cart
                    // first, then success opens the confirmation dialog and a new failure shows
                    // the error dialog under the same tag, so the user can retry again.
                    confirmOrderTag -> {
                        checkoutViewModel.updateCartProduct(product)
                        checkoutViewModel.requestOrGetConfirmOrderData { confirmOrderSuccess, requestError ->
                            confirmOrderSuccess?.let {
                                requireContext().vibrateHaptic(HapticFeedbackType.IMPACT)
                                ConfirmOrderDialogFragment.newInstance(confirmOrderSuccess).show(
                                    childFragmentManager,
                                    null
                                )
                            } ?: requestError?.let {
                                requireContext().vibrateHaptic(HapticFeedbackType.ERROR)
                                showRequestErrorDialog(requestError, confirmOrderTag)
                            }
                        }
                    }
                    // Retry after a failed add to cart.
                    addToCartTag -> {
                        cartViewModel.addOfflineProduct()
                    }
                    else -> {
                        (checkoutViewModel.contentStateLiveData.value as? ErrorState)?.action?.invoke()
                    }
                }
            }
        } else if (dialogType is DialogNoState) {
            // Positive places the order; negative opens checkout with the first cart product whose
            // quantity is above zero selected, and does nothing if no product has a quantity.
            if (button == DialogButtonType.POSITIVE) {
                checkoutViewModel.placeOrder()
            } else if (button == DialogButtonType.NEGATIVE) {
                checkoutViewModel.cartLiveData.value?.products?.firstOrNull { it.cartQuantity > 0 }?.let { product ->
                    cartViewModel.selectOneTapProduct(product)
                    val args = Bundle()
                    hideKeyboard()
                    val navController = findNavController()
                    navController.navigate(
                        R.id.action_productDetailFragment_to_checkoutFragment,
                        args,
                        null
                    )
                }
            }
        }
    }

    override fun onViewReadyExtra() {
        val productDetailVM = productDetailViewModel
        val binding = viewBinding
        // Icon and text read the LiveData value again while visibility uses the emitted value; for
        // true the button shows the subscription icon and one-tap text and the extra add-to-cart
        // button appears, for false or null it shows the cart icon and add-to-cart text and the
        // extra button is hidden.
        productDetailVM.isOneTapOrderAvailableLiveData.observe(viewLifecycleOwner) { b ->
            binding.btnProductDetailBtnOrder.txtProductAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (productDetailViewModel.isOneTapOrderAvailableLiveData.value == true) {
                    R.drawable.ic_subscription
                } else {
                    R.drawable.ic_cart
                },
                0,
                0,
                0
            )
            binding.btnProductDetailBtnOrder.txtProductAction.setText(
                if (productDetailViewModel.isOneTapOrderAvailableLiveData.value == true) {
                    R.string.shop_one_tap_order
                } else {
                    R.string.shop_add_to_cart
                }
            )
            binding.btnProductDetailAddToCart.root.isVisible = b == true
        }

        // The bound reference reads txtCartIndicator here, so onViewReady must already have set
        // it; add-to-cart errors use addToCartTag so a positive press calls addOfflineProduct.
        cartViewModel.cartIndicatorText.observe(viewLifecycleOwner, txtCartIndicator::textOrGone::set).also {
            cartViewModel.productResult.observe(viewLifecycleOwner, FlowObserver {
                showRequestErrorDialog(it, addToCartTag)
            })
        }

        checkoutViewModel.apply {
            // Every place-order error shows the invalid promo code dialog and re-checks the cart
            // without the code.
            placeOrderErrorLiveData.observe(viewLifecycleOwner, FlowObserver {
                RegularDialogFragment.newInstance {
                    titleResId = R.string.checkout_dialog_invalid_promo_code_error_title
                    descriptionResId = R.string.checkout_dialog_invalid_promo_code_error_description
                    bottomButtonResId = R.string.checkout_dialog_invalid_promo_code_error_button
                    showCloseButton = true
                }.show(childFragmentManager, promoCodeErrorDialogTag)
                cartViewModel.onPromoCodeApplied()
            })
            // Haptic events are played through the context captured when the observer is created.
            hapticFeedbackLiveData.observe(viewLifecycleOwner, FlowObserver(requireContext()::vibrateHaptic))
            previewErrorLiveData.observe(viewLifecycleOwner, FlowObserver {
                // A null tag sends a positive press to the ErrorState action branch of
                // onDialogButtonClicked.
                showRequestErrorDialog(it, null)
            })
            // Each emitted Boolean goes straight to the loading view's setLoading.
            shouldShowLoadingLiveData.observe(viewLifecycleOwner, viewBinding.zplProductDetailLoading::setLoading)
            placeOrderResultLiveData.observe(viewLifecycleOwner, FlowObserver { order ->
                // Later one-tap orders skip the confirmation dialog.
                val localSource = (productDetailViewModel.userRepository as UserRepositoryImpl).userLocalSource
                // commit writes synchronously, so the flag is stored before navigating away;
                // onClick reads the same key to choose between ordering directly and showing the
                // confirmation.
                val editor = localSource.preferences.sharedPreferences.edit()
                editor.putBoolean(localSource.preferences.getOneTapOrderShownKey(), true)
                editor.commit()
                // The summary screen receives only already formatted order fields and the payment
                // icon resource.
                navigateToDirection(
                    ProductDetailToCheckoutOrderSummaryDirections(
                        order.orderId,
                        order.nameFormatted,
                        order.totalPriceFormatted,
                        order.shippingAddressFormatted,
                        order.paymentMethodDrawableResId,
                        order.paymentMethodLast4Formatted
                    )
                )
            })
        }
    }

    override fun onViewReady() {
        // Both views are looked up by id inside the cart container of the toolbar's end slot; a
        // missing container makes the chained findViewById call throw.
        btnCart = viewBinding.toolbarShopProductDetail.endContainer.findViewById<ViewGroup>(
            R.id.vgShopProductLayoutBtnCart
        ).findViewById(R.id.btnCart)
        txtCartIndicator = viewBinding.toolbarShopProductDetail.endContainer.findViewById<ViewGroup>(
            R.id.vgShopProductLayoutBtnCart
        ).findViewById<View>(R.id.txtCartIndicator) as TextView

        // All these views share one throttled listener, and onClick dispatches on the view id; the
        // non-null assertion throws if the toolbar has no back button.
        setThrottledClickListeners(
            this@ProductDetailFragment,
            viewBinding.toolbarShopProductDetail,
            viewBinding.toolbarShopProductDetail.btnBack!!,
            btnCart,
            viewBinding.btnProductDetailBtnOrder.root,
            viewBinding.btnProductDetailAddToCart.root
        )

        // Only the toolbar handles long presses; onLongClick returns false for any other id.
        setOnLongClickListeners(
            this@ProductDetailFragment,
            viewBinding.toolbarShopProductDetail
        )

        viewBinding.toolbarShopProductDetail.txtTitle.text = product.title

        productComponentBinding.apply {
            if (requireContext().isTablet()) {
                // On tablets the product card is detached from its parent and moved into the image
                // container after that container is cleared, with its bottom margin zeroed; if the
                // container id is absent nothing moves.
                viewBinding.root.findViewById<ViewGroup>(R.id.vgProductDetailImageContainer)
                    ?.also { view ->
                        view.removeAllViews()
                        vgItemShopProduct.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = 0
                        }
                        (vgItemShopProduct.parent as? ViewGroup)?.removeView(vgItemShopProduct)
                        view.addView(vgItemShopProduct)
                    }
            }

            // Loads the product image into the card with a cross-fade.
            Glide.with(ivItemShopProduct)
                .load(product.imageSrc)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(DrawableImageViewTarget(ivItemShopProduct))

            txtShopProductTitle.text = product.title
            // With a discount the main price shows the discount price, struck through only when
            // hasDiscount is true; the compare-at price appears only then, and the description
            // line shows the formatted discount value.
            product.discount?.also { discount ->
                txtShopProductPrice.text = discount.price.priceFormatted
                txtShopProductPrice.paintFlags = if (discount.price.hasDiscount) {
                    txtShopProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // Clearing with an inverted mask removes only the strike-through bit and keeps
                    // the other paint flags.
                    txtShopProductPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                txtShopProductPriceDiscount.textOrGone = discount.price.compareAtPriceFormatted
                    ?.takeIf { discount.price.hasDiscount }
                txtShopProductDiscountDescription.textOrGone =
                    formatDiscountInAppPurchase.format(discount.valueFormatted)
            }.also {
                // also receives the discount or null, so this branch runs only without a discount:
                // the target price is shown plain and both discount views are hidden.
                if (it == null) {
                    txtShopProductPrice.text = product.totalQuantityPrice.targetPriceFormatted
                    txtShopProductPrice.paintFlags =
                        txtShopProductPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    txtShopProductPriceDiscount.hide()
                    txtShopProductDiscountDescription.hide()
                }
            }

            // The description is shown in full rather than truncated.
            txtShopProductDescription.maxLines = Int.MAX_VALUE
        }
        // The callback runs with the tapped link as receiver and opens it in the web view screen
        // titled with the product name.
        product.setDescriptionFormattedTo(productComponentBinding.txtShopProductDescription) {
            val url = this
            val args = Bundle()
            args.putString("WebViewFragment_Title", product.title)
            args.putString("WebViewFragment_URL", url)
            hideKeyboard()
            val navController = findNavController()
            navController.navigate(
                R.id.action_productDetailFragment_to_webViewFragment,
                args,
                null
            )
        }
    }

    /**
     * Dispatches clicks from the views registered in onViewReady by their id.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Back goes through the deep-link-aware handler rather than a plain pop.
            R.id.btnToolbarBack -> {
                handleDeepLinkBack()
            }
            R.id.btnCart -> {
                val args = Bundle()
                hideKeyboard()
                val navController = findNavController()
                navController.navigate(
                    R.id.action_productDetailFragment_to_cartFragment,
                    args,
                    null
                )
            }
            // When one-tap ordering is offered, a stored flag means the order is placed
            // immediately; otherwise the confirm request and dialog run, with the same handling as
            // the retry in onDialogButtonClicked.
            R.id.btnProductDetailBtnOrder -> {
                if (productDetailViewModel.isOneTapOrderAvailableLiveData.value == true) {
                    val localSource = (productDetailViewModel.userRepository as UserRepositoryImpl).userLocalSource
                    if (localSource.preferences.sharedPreferences.getBoolean(
                            localSource.preferences.getOneTapOrderShownKey(),
                            false
                        )
                    ) {
                        checkoutViewModel.updateCartProduct(product)
                        checkoutViewModel.placeOrder()
                    } else {
                        checkoutViewModel.updateCartProduct(product)
                        checkoutViewModel.requestOrGetConfirmOrderData { confirmOrderSuccess, requestError ->
                            confirmOrderSuccess?.let {
                                requireContext().vibrateHaptic(HapticFeedbackType.IMPACT)
                                ConfirmOrderDialogFragment.newInstance(confirmOrderSuccess).show(
                                    childFragmentManager,
                                    null
                                )
                            } ?: requestError?.let {
                                requireContext().vibrateHaptic(HapticFeedbackType.ERROR)
                                showRequestErrorDialog(requestError, confirmOrderTag)
                            }
                        }
                    }
                } else {
                    // Without one-tap ordering the order button selects the product with quantity
                    // 1, the same as the add-to-cart button.
                    requireContext().vibrateHaptic(HapticFeedbackType.SELECTION)
                    cartViewModel.selectProduct(product, 1)
                }
            }
            R.id.btnProductDetailAddToCart -> {
                requireContext().vibrateHaptic(HapticFeedbackType.SELECTION)
                cartViewModel.selectProduct(product, 1)
            }
            // A tap on the toolbar scrolls the content to the top; a long press scrolls to its
            // first child instead.
            R.id.toolbarShopProductDetail -> {
                viewBinding.nsvProductDetail.scrollToTop()
            }
        }
    }

    /**
     * Returns true only for the toolbar, consuming that long press; every other view id returns
     * false.
     */
    override fun onLongClick(view: View?) = when (view?.id) {

        R.id.toolbarShopProductDetail -> {
            viewBinding.nsvProductDetail.scrollToFirstChild()
            true
        }

        else -> false
    }
}
