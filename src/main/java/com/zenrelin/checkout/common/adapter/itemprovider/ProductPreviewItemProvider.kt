/*
 * Binds a ProductRepoModel into a product preview row: the image loads through Glide with a
 * cross-fade, a quantity badge shows only for quantities above one, and the price view gets the
 * target price plus the regular price only when discounted. Each row's root view carries its
 * product as a tag and shares this provider as click listener, so onClick recovers the item from
 * the view. Clicks navigate to product detail only when orderDetailFragment is set.
 */
package com.zenrelin.checkout.common.adapter.itemprovider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import com.zenrelin.R
import com.zenrelin.checkout.common.databinding.ItemProductPreviewBinding
import com.zenrelin.data.shop.model.product.ProductRepoModel
import com.zenrelin.order.detail.ActionOrderDetailFragmentToProductDetailFragment
import com.zenrelin.order.detail.OrderDetailFragment
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.navigateToDirection
import viewholder.BindingViewHolder

class ProductPreviewItemProvider : BaseItemProvider(), View.OnClickListener {

    /**
     * When null, rows get no ripple background and clicks do nothing.
     */
    var orderDetailFragment: OrderDetailFragment? = null

    override val inflateFactory: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> androidx.viewbinding.ViewBinding
        get() = ItemProductPreviewBinding::inflate

    override val itemViewType: Int = 1825224064

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val binding = holder.binding as ItemProductPreviewBinding
        val product = item as ProductRepoModel
        Glide.with(binding.ivItemProductPreviewImage)
            .`as`(Drawable::class.java)
            .load(product.imageSrc)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.ivItemProductPreviewImage)
        // A quantity of 1 gives null and hides the badge; a quantity of 3 shows "3".
        val quantityText = product.cartQuantity.takeIf { it > 1 }?.toString()
        binding.txtItemProductPreviewQuantityIndicator.text = quantityText
        binding.txtItemProductPreviewQuantityIndicator.isVisible =
            !quantityText.isNullOrEmpty()
        binding.txtItemProductPreviewTitle.setText(
            product.title
        )
        binding.pvItemProductPreviewPrice.setPrices(
            product.totalQuantityPrice.targetPriceFormatted,
            product.totalQuantityPrice.priceFormatted.takeIf { product.totalQuantityPrice.hasDiscount }
        )
        // The tag lets the one shared click listener find which product was clicked.
        binding.root.tag = product
        // Passing 0 clears any background, so rows without a fragment show no ripple.
        binding.root.setBackgroundResource(
            if (orderDetailFragment != null) R.drawable.selector_ripple_inverse else 0
        )
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views without a ProductRepoModel tag are ignored.
        val product = v?.tag as? ProductRepoModel ?: return
        orderDetailFragment?.let {
            it.navigateToDirection(
                ActionOrderDetailFragmentToProductDetailFragment(product)
            )
        }

    }

}
