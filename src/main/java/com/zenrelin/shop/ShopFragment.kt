/*
 * Drives a shop screen that lists products and supports one-tap ordering. onViewReady wires the
 * list's top divider, hands this fragment and snap callbacks to the adapter's item providers,
 * restores saved snap positions, registers all observers through configureObserver, then requests
 * shop data. The same refresh runs again whenever the fragment is un-hidden. Observers turn
 * view-model state into the flipper page, adapter rows, dialogs, haptics and navigation. Dialog
 * clicks come back through onDialogButtonClicked, which routes them by dialog state and by the tag
 * the dialog was shown with.
 */
package com.zenrelin.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.checkout.common.BaseCheckoutViewModel
import com.zenrelin.dashboard.CheckoutOrderSummaryAction
import androidx.fragment.app.Fragment
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.shop.adapter.list.GelList
import com.zenrelin.shop.adapter.list.ShopAdapter
import com.zenrelin.shop.databinding.FragmentShopBinding
import com.zenrelin.shop.dialog.ConfirmOrderDialogFragment
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.performHapticFeedback as vibrateHaptic
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogStateHolder
import kotlin.reflect.full.staticFunctions
import dialogs.DialogConfirmed
import dialogstate.DialogNoState
import event.EventObserver as FlowObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import result.ConfigResultFailure
import snapping.SnapCallback
import viewstate.ContentState
import viewstate.EmptyState
import viewstate.ErrorState
import viewstate.LoadingState

class ShopFragment : BaseViewBindingFragment<FragmentShopBinding>() {

    /**
     * The three lambda parameters go to inflate unchanged, so attachToParent alone decides whether
     * the root view is attached to container.
     */
    override val viewBinding: FragmentShopBinding
        by ViewBindingDelegate(
            this,
            FragmentShopBinding::class
        ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
            // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by reflection
            FragmentShopBinding::class.staticFunctions
                .first { it.name == "inflate" && it.parameters.size == 3 }
                .call(inflater, container, attachToParent) as FragmentShopBinding
        }

    val shopViewModel by stateViewModel<ShopViewModel>()

    /**
     * Unlike the other two view models, this one is obtained with sharedStateViewModel, so its
     * state is not scoped to this fragment alone.
     */
    val cartViewModel by sharedStateViewModel<CartViewModel>()

    val checkoutViewModel by stateViewModel<BaseCheckoutViewModel>()

    private val shopAdapter: ShopAdapter by inject()

    /**
     * These tags are how onDialogButtonClicked tells error dialogs apart. A positive click on
     * confirmOrderTag retries the confirmation, and addToCartTag calls addOfflineProduct. Any
     * other tag, including the null used for preview errors, reruns the checkout error action.
     */
    private val confirmOrderTag = "confirm_order_tag"
    private val addToCartTag = "add_to_cart_tag"
    private val promoCodeErrorDialogTag = "promoCodeErrorDialogTag"

    fun configureObserver() {
        shopViewModel.contentStateLiveData.observe(viewLifecycleOwner) {
            // Each state picks one flipper child: ContentState gives 0, LoadingState 1, ErrorState
            // 2 and any other state 3. The indices must follow the order of the children in the
            // layout.
            viewBinding.vfShop.displayedChild = when (it) {
                is ContentState<*> -> 0
                LoadingState -> 1
                is ErrorState -> 2
                else -> 3
            }
        }

        // The flag is copied into all three product item providers. notifyDataSetChanged then
        // rebinds every row so rows already on screen pick it up.
        shopViewModel.isOneTapOrderAvailableLiveData.observe(viewLifecycleOwner) { isOneTapOrderAvailable ->
            shopAdapter.shopSectionGelProductItemProvider.productItemProvider.isOneTapOrder = isOneTapOrderAvailable
            shopAdapter.shopSectionDeviceProductItemProvider.productItemProvider.isOneTapOrder = isOneTapOrderAvailable
            shopAdapter.productItemProvider.isOneTapOrder = isOneTapOrderAvailable
            shopAdapter.notifyDataSetChanged()
        }

        shopViewModel.shopResponseLiveData.observe(viewLifecycleOwner) { shopResponse ->
            val items = mutableListOf<Any>()
            // An empty product list leaves items empty, so setData clears the list. With 3
            // products a phone gets 2 rows (the title plus one GelList wrapping all 3), while a
            // tablet gets 4 rows (the title plus one row per product).
            if (shopResponse.products.isNotEmpty()) {
                items.add(shopAdapter.gelsTitle)
                if (!shopAdapter.isTablet) {
                    items.add(GelList(shopResponse.products))
                } else {
                    items.addAll(shopResponse.products)
                }
            }
            shopAdapter.setData(items)
        }

        cartViewModel.productResult.observe(viewLifecycleOwner, FlowObserver<ConfigResultFailure> {
            showRequestErrorDialog(it, addToCartTag)
        })

        checkoutViewModel.placeOrderErrorLiveData.observe(viewLifecycleOwner, FlowObserver<ConfigResultFailure> {
            // Every place-order failure shows the invalid promo code dialog, whatever the failure
            // holds. The cart view model is then told the promo code was applied.
            RegularDialogFragment.newInstance {
                titleResId = R.string.checkout_dialog_invalid_promo_code_error_title
                descriptionResId = R.string.checkout_dialog_invalid_promo_code_error_description
                topButtonResId = R.string.checkout_dialog_invalid_promo_code_error_button
                cancelable = true
            }.show(childFragmentManager, promoCodeErrorDialogTag)
            cartViewModel.onPromoCodeApplied()
        })

        // The context is captured once, while observers are being set up, and every haptic event
        // reuses it.
        val context = requireContext()
        checkoutViewModel.hapticFeedbackLiveData.observe(viewLifecycleOwner, FlowObserver<HapticFeedbackType> {
            context.vibrateHaptic(it)
        })

        checkoutViewModel.previewErrorLiveData.observe(viewLifecycleOwner, FlowObserver<ConfigResultFailure> {
            showRequestErrorDialog(it, null)
        })

        viewBinding.loading.let { loading ->
            checkoutViewModel.shouldShowLoadingLiveData.observe(viewLifecycleOwner) {
                loading.setLoading(it)
            }
        }

        // The one-tap flag is written with commit, which is synchronous, before any navigation. If
        // the parent does not implement ShopActionListener, the flag is still written but nothing
        // navigates.
        checkoutViewModel.placeOrderResultLiveData.observe(
            viewLifecycleOwner,
            FlowObserver<BaseCheckoutViewModel.OrderSummaryDataModel> { order ->
                // Sets the one-tap order checkout info flag in the user's local preferences
                val localSource = (shopViewModel.userRepository as UserRepositoryImpl).userLocalSource
                val editor = localSource.preferences.sharedPreferences.edit()
                editor.putBoolean(localSource.preferences.getOneTapOrderShownKey(), true)
                editor.commit()
                (parentFragment as? ShopActionListener)?.let { host ->
                    val dashboard = host as Fragment
                    // The action carries only the already formatted order fields, and navigation
                    // starts from the parent fragment rather than this one.
                    val action = CheckoutOrderSummaryAction(
                        order.orderId,
                        order.nameFormatted,
                        order.totalPriceFormatted,
                        order.shippingAddressFormatted,
                        order.paymentMethodDrawableResId,
                        order.paymentMethodLast4Formatted
                    )
                    dashboard.navigateToDirection(action)
                }
            }
        )
    }

    override fun onViewReady() {
        with(viewBinding) {
            rvShops.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The divider is activated while the list can still scroll up, meaning it is
                    // not at the top.
                    topDivider.isActivated = rvShops.canScrollVertically(-1)
                }
            })
            // The same check runs on layout changes, so the divider also updates when content
            // changes size without any scrolling.
            rvShops.addOnLayoutChangeListenerAdapter {
                topDivider.isActivated = rvShops.canScrollVertically(-1)
            }
        }

        // Both positions are read before the providers get their snap callbacks, because those
        // callbacks write to the same view-model fields.
        val gelSnapPosition = shopViewModel.currentGelSnapPosition
        val deviceSnapPosition = shopViewModel.currentDeviceSnapPosition

        shopAdapter.run {
            // Every provider gets a reference to this fragment. The gel and device sections get
            // callbacks that store each snapped position in the view model.
            shopSectionGelProductItemProvider.productItemProvider.shopFragment = this@ShopFragment
            shopSectionDeviceProductItemProvider.productItemProvider.shopFragment = this@ShopFragment
            productItemProvider.shopFragment = this@ShopFragment
            sectionHeaderItemProvider.shopFragment = this@ShopFragment
            shopSectionGelProductItemProvider.snapHelperFactory = SnapCallback(onSnap = { shopViewModel.currentGelSnapPosition = it })
            notifyGelListItemsChanged()
            shopSectionDeviceProductItemProvider.snapHelperFactory = SnapCallback(onSnap = { shopViewModel.currentDeviceSnapPosition = it })
            notifyAllItemsChanged()
        }

        viewBinding.rvShops.adapter = shopAdapter

        // Pending positions are set only after the adapter is attached. Each one is followed by a
        // notify call so the affected rows rebind and scroll.
        shopAdapter.shopSectionGelProductItemProvider.pendingScrollPosition = gelSnapPosition
        shopAdapter.notifyGelListItemsChanged()

        shopAdapter.shopSectionDeviceProductItemProvider.pendingScrollPosition = deviceSnapPosition
        shopAdapter.notifyAllItemsChanged()

        viewBinding.evShop.setOnButtonClickListener {
            val shopResponse = shopViewModel.contentStateLiveData.value as? ErrorState

            // The error's own action runs when the state is an ErrorState with a non-null action.
            // Otherwise a plain refresh runs.
            shopResponse?.action?.invoke() ?: shopViewModel.refreshShopData()
        }

        // Observers are registered before the first refresh is requested.
        configureObserver()
        shopViewModel.refreshShopData()
    }

    override fun onDialogButtonClicked(
        fragment: DialogFragment,
        dialogType: DialogStateHolder,
        dialogButton: DialogButton,
        data: Any?
    ) {
        super.onDialogButtonClicked(fragment, dialogType, dialogButton, data)
        when (dialogType) {
            is DialogConfirmed -> {
                // Only positive clicks on confirmed dialogs act. Other buttons fall through with
                // no effect beyond the super call.
                if (dialogButton == DialogButtonType.POSITIVE) {
                    if (fragment.tag == confirmOrderTag) {
                        prepareAndShowConfirmOneTapOrderDialog()
                    } else if (fragment.tag == addToCartTag) {
                        cartViewModel.addOfflineProduct()
                    } else {
                        // This branch handles errors shown under any other tag. It reruns the
                        // action of checkoutViewModel's ErrorState and does nothing if that state
                        // is not an error or has no action.
                        with(checkoutViewModel) {
                            val contentState = contentStateLiveData.value as? ErrorState
                            contentState?.action?.invoke()
                        }
                    }
                }
            }
            is DialogNoState -> {
                if (dialogButton == DialogButtonType.POSITIVE) {
                    // For dialogs reporting DialogNoState, positive places the order and negative
                    // switches to the full checkout.
                    checkoutViewModel.placeOrder()
                } else if (dialogButton == DialogButtonType.NEGATIVE) {
                    // The first cart product with a positive quantity is chosen, so quantities [0,
                    // 2, 1] pick the second. A null cart, null products or all-zero quantities
                    // return without navigating.
                    val product = checkoutViewModel.cartLiveData.value?.products
                        ?.firstOrNull { it.cartQuantity > 0 } ?: return

                    cartViewModel.selectOneTapProduct(product)
                    (parentFragment as? ShopActionListener)?.let { host ->
                        val dashboard = host as Fragment
                        dashboard.hideKeyboard()
                        // Navigation to checkout runs through the parent's nav controller with an
                        // empty Bundle, after the keyboard is hidden.
                        dashboard.findNavController()
                            .navigate(R.id.action_dashboardFragment_to_checkoutFragment, Bundle(), null)
                    }
                }
            }
        }
    }

    fun prepareAndShowConfirmOneTapOrderDialog() {
        // The callback either shows the confirmation dialog (untagged, with impact haptics) or
        // shows an error dialog tagged confirmOrderTag (with error haptics). A positive retry on
        // that error dialog calls this method again. If both values are null, nothing happens.
        checkoutViewModel.requestOrGetConfirmOrderData { confirmOrderDataModel, failure ->
            if (confirmOrderDataModel != null) {
                requireContext().vibrateHaptic(HapticFeedbackType.IMPACT)
                ConfirmOrderDialogFragment
                    .newInstance(confirmOrderDataModel)
                    .show(childFragmentManager, null)
            } else if (failure != null) {
                requireContext().vibrateHaptic(HapticFeedbackType.ERROR)
                showRequestErrorDialog(failure, confirmOrderTag)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shop data is refreshed each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            shopViewModel.refreshShopData()
        }
    }
}
