/*
 * Shows one order's details. It reads the order from the fragment arguments and writes its status,
 * date, address, payment card and price lines into the binding views. It then gives the order's
 * products to an injected adapter. Taps and long taps on the toolbar and on the total row scroll
 * the nested scroll view, and the back button calls handleDeepLinkBack. Everything in onViewReady
 * depends on the order argument, so a missing argument fails on the first access to orderModel.
 */
package com.zenrelin.order.detail

import android.view.View
import com.zenrelin.R
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.order.databinding.FragmentOrderDetailBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.scrollToFirstChild
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setOnLongClickListeners
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import adapter.ProductPreviewAdapter as ProductAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.full.functions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class OrderDetailFragment :
    BaseViewBindingFragment<FragmentOrderDetailBinding>(),
    View.OnClickListener,
    View.OnLongClickListener {

    /**
     * If no function matches, first throws NoSuchElementException when the binding is created.
     */
    override val viewBinding: FragmentOrderDetailBinding by ViewBindingDelegate(
        this,
        FragmentOrderDetailBinding::class
    ) { inflater, container, attachToParent ->
        // look up the generated static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
        FragmentOrderDetailBinding::class.functions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentOrderDetailBinding
    }

    private val viewModel: OrderDetailViewModel by stateViewModel()

    /**
     * Lazy, so getString runs only on first use in onViewReady, when the fragment is attached, not
     * at construction.
     */
    private val freeTitle: String by lazy { getString(R.string.checkout_price_free) }

    private val formatOrderName: String by lazy { getString(R.string.format_order_name) }

    /**
     * Koin's inject resolves the adapter lazily, on first access.
     */
    private val productAdapter: ProductAdapter by inject<ProductAdapter>()

    /**
     * Throws on first access: IllegalStateException from requireArguments if there are no
     * arguments, and IllegalArgumentException from fromBundle if the order is absent or null.
     */
    private val orderModel: OrderRepoModel by lazy {
        OrderDetailFragmentArgs.fromBundle(requireArguments()).order
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)
    }

    override fun onViewReady() {

        viewBinding.toolbarOrderDetail.also { toolbar ->
            setThrottledClickListeners(toolbar, toolbar.btnBack!!, viewBinding.svOrderDetailTotal)
            setOnLongClickListeners(this, toolbar, viewBinding.svOrderDetailTotal)
            toolbar.txtTitle.text = String.format(formatOrderName, orderModel.name)
        }

        viewBinding.sbvOrderDetailStatus.also {
            it.description = orderModel.status
        }

        viewBinding.sbvOrderDetailDate.also {
            it.description =
                SimpleDateFormat(
                    "MMMM dd, yyyy",
                    Locale.getDefault()
                ).format(orderModel.createdAt)

        }

        viewBinding.sbvOrderDetailShipTo.also {
            it.description = orderModel.shippingAddress.shippingInfoFormatted
        }

        viewBinding.sbvOrderDetailPaymentMethod.also {
            it.description = orderModel.payment.card.last4Formatted
            it.setDescriptionDrawableStart(orderModel.payment.card.brand.icon)
        }

        viewBinding.svOrderDetailSubtotal.also {
            it.value = (orderModel.priceSummary.subtotal.targetPriceFormatted)
        }

        viewBinding.svOrderDetailShipping.also {
            it.value = (
                if (orderModel.priceSummary.shipping.targetPrice > 0.0) {
                    orderModel.priceSummary.shipping.targetPriceFormatted
                } else freeTitle
            )
        }

        viewBinding.svOrderDetailTaxes.also {
            it.value = (orderModel.priceSummary.taxes.targetPriceFormatted)
        }

        viewBinding.svOrderDetailTotal.also {
            it.value = (orderModel.priceSummary.total.targetPriceFormatted)
        }

        productAdapter.setProducts(orderModel.products)
        // Set before the adapter is attached to the RecyclerView, so rows bound on attach already
        // hold a reference to this fragment.
        productAdapter.productItemProvider.orderDetailFragment = this@OrderDetailFragment
        viewBinding.rvOrderDetailProducts.adapter = productAdapter

    }

    override fun onClick(view: View?) {
        // A tap on the toolbar scrolls to the top, and a tap on the total row scrolls to the first
        // child. onLongClick swaps the two. A null view or any other id does nothing.
        when (view?.id) {

            R.id.toolbarOrderDetail -> {
                viewBinding.nsvOrderDetail.scrollToTop()
            }

            R.id.svOrderDetailTotal -> {
                viewBinding.nsvOrderDetail.scrollToFirstChild()
            }

            R.id.btnToolbarBack -> {
                handleDeepLinkBack()
            }

        }
    }

    override fun onLongClick(view: View?): Boolean {
        // Returns true only for the two views it handles, so other long clicks are not consumed.
        return when (view?.id) {

            R.id.svOrderDetailTotal -> {
                viewBinding.nsvOrderDetail.scrollToTop()
                true
            }

            R.id.toolbarOrderDetail -> {
                viewBinding.nsvOrderDetail.scrollToFirstChild()
                true
            }

            else -> {
                false
            }
        }
    }

}
