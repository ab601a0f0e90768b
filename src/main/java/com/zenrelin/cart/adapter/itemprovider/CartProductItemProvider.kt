/*
 * Binds one cart product row and routes its four buttons to the cart view model or to product
 * detail navigation. onBindViewHolder loads the image with Glide, shows the title, the price and a
 * clamped quantity, and tags each button with the product. onClick reads the tag back and branches
 * on the view id. Taps need cartFragment set; with it null they are dropped.
 */
package com.zenrelin.cart.adapter.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrelin.R
import com.zenrelin.cart.ActionCartFragmentToProductDetailFragment
import com.zenrelin.cart.CartFragment
import com.zenrelin.cart.databinding.ItemCartProductBinding
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.setOnClickListeners
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import viewholder.BindingViewHolder
import kotlin.math.abs

class CartProductItemProvider : BaseItemProvider(), View.OnClickListener {

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCartProductBinding
        get() = ItemCartProductBinding::inflate

    override val itemViewType = 607301023
    var cartFragment: CartFragment? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val product = item as ProductRepoModel
        val binding = holder.binding as ItemCartProductBinding

        // Load the product image with a request listener bound to this item.
        Glide.with(binding.ivItemCartProductImage)
            .load(product.imageSrc)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(CartProductImageRequestListener(binding))
            .into(binding.ivItemCartProductImage)

        // Set product data to views.
        val quantity = product.cartQuantity.coerceIn(1..999)
        // The shown quantity is cartQuantity clamped to 1..999, e.g. 0 shows 1 and 1200 shows 999.
        binding.txtItemCartProductTitle.text = product.title
        // The list price is struck through only when totalQuantityPrice has a discount; otherwise
        // null is passed in its place.
        binding.pvItemCartProductPrice.setPrices(
            priceText = product.totalQuantityPrice.targetPriceFormatted,
            strikeThroughPriceText =
                if (product.totalQuantityPrice.hasDiscount) product.totalQuantityPrice.priceFormatted
                else null
        )
        // Because of the clamp, increment is disabled only at 999, the cap.
        binding.btnItemCartProductQuantityIncrement.isEnabled = quantity in 1..998
        binding.txtItemCartProductQuantity.text = quantity.toString()

        // Switch the decrement view's displayed child only when it changes.
        val decrementIndex = if (quantity > 1) 1 else 0
        // Child 1 is used for quantities above 1 and child 0 at exactly 1, e.g. a quantity of 2
        // shows child 1.
        if (binding.vsItemCartProductDecrement.displayedChild != decrementIndex) {
            binding.vsItemCartProductDecrement.displayedChild = decrementIndex
        }

        // Set listeners.
        binding.btnItemCartProduct.tag = product
        // The product tags let the shared onClick tell which product a button belongs to.
        binding.btnItemCartProductDelete.tag = product
        binding.btnItemCartProductQuantityDecrement.tag = product
        binding.btnItemCartProductQuantityIncrement.tag = product
        // One listener serves all four buttons; onClick tells them apart by view id.
        setOnClickListeners(
            this,
            binding.btnItemCartProduct,
            binding.btnItemCartProductDelete,
            binding.btnItemCartProductQuantityDecrement,
            binding.btnItemCartProductQuantityIncrement
        )

        // Once the image container is laid out, keep the info view at least as tall as it is.
        if (binding.vgItemCartProductImage.isLaidOut &&
            !binding.vgItemCartProductImage.isLayoutRequested &&
            binding.vgItemCartProductImage.width > 0 &&
            binding.vgItemCartProductImage.height > 0
        ) {
            // When the image container already has a real size, its height is pinned as the info
            // view's minimum right away.
            binding.vgItemCartProductInfo.minimumHeight =
                binding.vgItemCartProductImage.height
        } else {
            // Otherwise the height is copied on each later layout of the image container.
            binding.vgItemCartProductImage.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                binding.vgItemCartProductInfo.minimumHeight =
                    binding.vgItemCartProductImage.height
            }
        }
    }

    override fun onClick(v: View?) {
        // A view without a product tag is ignored.
        val product = v?.tag as? ProductRepoModel ?: return

        when (v?.id) {
            R.id.btnItemCartProduct -> {
                cartFragment?.apply {
                    // Passes the product as the action's bundle argument.
                    navigateToDirection(
                        ActionCartFragmentToProductDetailFragment(product)
                    )
                }
            }

            R.id.btnItemCartProductDelete -> {
                cartFragment?.apply {
                    cartViewModel.removeQuantity(product, null)
                }
            }

            R.id.btnItemCartProductQuantityIncrement -> {
                // Uses the unclamped cartQuantity from the bound model, not the displayed value.
                val currentQuantity = product.cartQuantity
                cartFragment?.apply {
                    // The step is always 1, e.g. going from 3 to 4 gives distance 1.
                    val newQuantity = currentQuantity + 1
                    val distance = newQuantity - currentQuantity
                    cartViewModel.selectProduct(product, abs(distance))
                }
            }

            R.id.btnItemCartProductQuantityDecrement -> {
                val currentQuantity = product.cartQuantity
                cartFragment?.apply {
                    // Going from 3 to 2 gives distance -1, so abs passes 1 to removeQuantity,
                    // while delete passes null.
                    val newQuantity = currentQuantity - 1
                    val distance = newQuantity - currentQuantity
                    cartViewModel.removeQuantity(product, abs(distance))
                }
            }
        }
    }
}
