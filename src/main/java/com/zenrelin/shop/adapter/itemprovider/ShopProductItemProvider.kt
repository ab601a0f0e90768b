/*
 * Binds one shop product card and handles the clicks on its two buttons. Both buttons carry the
 * ProductRepoModel in their tag, and one shared OnClickListener reads it back. Price,
 * strike-through and discount views are set from the model's discount when present, or from the
 * total quantity price otherwise. The first recycle inflates a detached card with fixed line
 * counts and measures it, caching that height in itemHeight, which later binds apply as the info
 * block's minimum height. isOneTapOrder and shopFragment are set from outside, and they decide the
 * order button's icon, its label and its click action.
 */
package com.zenrelin.shop.adapter.itemprovider

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import androidx.core.view.isVisible

import com.zenrelin.R
import com.zenrelin.dashboard.ProductDetailAction
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.shop.ShopFragment
import androidx.fragment.app.Fragment
import com.zenrelin.shop.ShopActionListener
import com.zenrelin.shop.databinding.ItemShopProductBinding
import com.zenrelin.shop.databinding.LayoutShopProductComponentMergeBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.ext.hide

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import productext.setDescriptionFormattedTo as bindDescription
import viewholder.BindingViewHolder

class ShopProductItemProvider(
    context: Context,
) : BaseItemProvider(),
    OnClickListener {

    /**
     * The format string is read once, at construction, and applied to discount.valueFormatted on
     * every bind.
     */
    private val discountFormat = context.getString(R.string.format_discount_in_app_purchases)

    /**
     * While this is null, clicks on either button do nothing.
     */
    var shopFragment: ShopFragment? = null
    var needsMeasure: Boolean = true
    /**
     * Stays 0 until a measurement succeeds, and a minimum height of 0 imposes no constraint.
     */
    var itemHeight: Int = 0
    /**
     * Read at bind time for the icon and label and at click time for the action, so rows already
     * on screen keep their old look until they are rebound.
     */
    var isOneTapOrder: Boolean = false

    override val itemViewType: Int = -1020264609
    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = ItemShopProductBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) =
        with(
            LayoutShopProductComponentMergeBinding.bind(
                (holder.binding as ItemShopProductBinding)
                    .root,
            ),
        ) {
            val model = item as ProductRepoModel

            val request = Glide
                .with(ivItemShopProduct)
                .`as`(Drawable::class.java)
                .load(model.imageSrc)
                .transition(DrawableTransitionOptions.withCrossFade())
            // Loading into a target on the same ImageView lets Glide replace the request left on a
            // recycled view, with a cross-fade on arrival.
            request.into(DrawableImageViewTarget(ivItemShopProduct))

            txtShopProductTitle.text = model.title

            // With a discount whose hasDiscount is true, priceFormatted is struck through and
            // compareAtPriceFormatted is shown beside it; with hasDiscount false, the strike is
            // cleared and the compare-at text becomes null, which hides it.
            model.discount?.let { discount ->
                txtShopProductPrice.text = discount.price.priceFormatted
                // Only the strike bit is toggled with or and and-inv, so other paint flags survive
                // and a recycled view does not keep an old strike.
                txtShopProductPrice.paintFlags = if (discount.price.hasDiscount) {
                    txtShopProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    txtShopProductPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }

                txtShopProductPriceDiscount.text = discount.price.compareAtPriceFormatted?.takeIf {
                    discount.price.hasDiscount
                }

                txtShopProductPriceDiscount.isVisible = !txtShopProductPriceDiscount.text.isNullOrEmpty()

                txtShopProductDiscountDescription.text = discountFormat.format(discount.valueFormatted)
                txtShopProductDiscountDescription.isVisible = txtShopProductDiscountDescription.text.isNotEmpty()
            } ?: run {
                txtShopProductPrice.text = model.totalQuantityPrice.targetPriceFormatted
                txtShopProductPrice.paintFlags = txtShopProductPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                txtShopProductPriceDiscount.hide()

                txtShopProductDiscountDescription.hide()
            }

            // Rating and reviews are hidden on every bind, whatever the model holds.
            rvShopProductRating.hide()

            txtShopProductReviews.hide()

            // Reset to 4 on each bind, before the description is written, which matches the 4
            // lines used when measuring.
            txtShopProductDescription.maxLines = 4

            model.bindDescription(
                txtShopProductDescription,
                ShopProductDescriptionCallback(
                    this@ShopProductItemProvider,
                    model,
                ),
            )

            // For example, a measured height of 420 px makes every later card's info block at
            // least 420 px tall.
            vgShopProductInfo.minimumHeight = itemHeight

            (holder.binding as ItemShopProductBinding).btnShopItemProduct.tag = model
            (holder.binding as ItemShopProductBinding).btnLayoutButtonOrder.root.tag = model
            (holder.binding as ItemShopProductBinding).btnShopItemProduct.setOnClickListener(
                this@ShopProductItemProvider,
            )

            (holder.binding as ItemShopProductBinding).btnLayoutButtonOrder.root.setOnClickListener(
                this@ShopProductItemProvider,
            )

            (holder.binding as ItemShopProductBinding).btnLayoutButtonOrder.txtProductAction.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isOneTapOrder) {
                    // Only the start drawable is set, and 0 for the other sides means no drawable.
                    R.drawable.ic_subscription
                } else {
                    R.drawable.ic_cart
                },
                0,
                0,
                0,
            )

            (holder.binding as ItemShopProductBinding).btnLayoutButtonOrder.txtProductAction.setText(
                if (isOneTapOrder) {
                    R.string.shop_one_tap_order
                } else {
                    R.string.shop_add_to_cart
                },
            )
        }

    /**
     * Measurement runs here only while needsMeasure is true and itemHeight is still at most 0;
     * once a height is stored, later recycles skip it.
     */
    @SuppressLint("InflateParams")
    override fun onViewRecycled(holder: BindingViewHolder) {
        val rv = recyclerView

        if (needsMeasure && itemHeight <= 0) {
            // A null context or inflater, or an exception in inflate or bind, ends the chain with
            // itemHeight left at 0, so the next recycle tries again.
            rv?.context?.let { context ->
                LayoutInflater.from(context)?.let { inflater ->
                    runCatching { ItemShopProductBinding.inflate(inflater) }
                        .getOrNull()
                        ?.root
                        ?.let { root ->
                            runCatching { LayoutShopProductComponentMergeBinding.bind(root) }
                                .getOrNull()
                                ?.let { binding ->
                                    binding.txtShopProductTitle.minLines = 2
                                    // Title 2 lines, description 4 and discount 1, with the
                                    // discount made visible, give the tallest layout the bind sets
                                    // up, so every card fits within the measured height.
                                    binding.txtShopProductDescription.minLines = 4
                                    binding.txtShopProductDiscountDescription.isVisible = true
                                    binding.txtShopProductDiscountDescription.minLines = 1

                                    binding.txtShopProductTitle.setLines(2)
                                    binding.txtShopProductDescription.setLines(4)
                                    binding.txtShopProductDiscountDescription.setLines(1)

                                    binding.vgShopProductInfo.measure(
                                        0,
                                        0,
                                    )

                                    // measure(0, 0) passes an UNSPECIFIED spec with size 0 for
                                    // both axes, so the height is the block's natural height at
                                    // those line counts.
                                    itemHeight = binding.vgShopProductInfo.measuredHeight
                                }
                        }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the two buttons tagged in onBindViewHolder pass this check.
        if (v?.tag !is ProductRepoModel) return

        val product = v.tag as ProductRepoModel

        when (v.id) {
            // Opens product details through the parent fragment, but only when it implements
            // ShopActionListener.
            R.id.btnShopItemProduct -> {
                (shopFragment?.parentFragment as? ShopActionListener)?.let {
                    (it as Fragment).navigateToDirection(ProductDetailAction(
                        product,
                    ))
                }
            }

            // In one-tap mode the product is put in the checkout cart first; the order is placed
            // at once if the stored flag under getOneTapOrderShownKey is true, and otherwise,
            // including when the flag is missing, the confirmation dialog is shown.
            R.id.btnLayoutButtonOrder -> {
                if (isOneTapOrder) {
                    shopFragment?.let {
                        val localSource = (it.shopViewModel.userRepository as UserRepositoryImpl).userLocalSource
                        if (localSource.preferences.sharedPreferences.getBoolean(localSource.preferences.getOneTapOrderShownKey(), false)) {
                            it.checkoutViewModel.updateCartProduct(product)
                            it.checkoutViewModel.placeOrder()
                        } else {
                            it.checkoutViewModel.updateCartProduct(product)
                            it.prepareAndShowConfirmOneTapOrderDialog()
                        }
                    }
                } else {
                    // Outside one-tap mode, the button gives selection haptic feedback and selects
                    // the product with quantity 1.
                    shopFragment?.let {
                        v.performViewHaptic(
                            HapticFeedbackType.SELECTION,
                        )

                        it.cartViewModel.selectProduct(
                            product,
                            1,
                        )
                    }
                }
            }

            else -> Unit
        }
    }
}
