/*
 * Binds the cart summary row. The subtotal is always set, and a discount line with a divider
 * appears only when the summary's discount carries a non-blank promo code. The discount title
 * comes from a format resource, and the code's occurrence in it is colored with the theme's brand
 * color. Resource strings are read lazily from the construction context, and the color is resolved
 * on first use and cached.
 */
package com.zenrelin.cart.adapter.itemprovider

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.R
import com.zenrelin.cart.databinding.ItemCartSummaryBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.getThemeColor
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.show
import app.cart.summary.SummaryModel
import viewholder.BindingViewHolder

class CartSummaryItemProvider(context: Context) : BaseItemProvider() {

    private val freeTitle = lazy {
        context.resources.getString(R.string.cart_summary_free)
    }

    private val formatDiscountPromoCode = lazy {
        context.resources.getString(R.string.cart_item_discount_promo_code_format)
    }

    /**
     * Color.BLACK means "not resolved yet"; if the theme color is itself black, it is looked up
     * again on every bind.
     */
    private var discountColor = Color.BLACK

    override
    val itemViewType: Int = 1671931656

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCartSummaryBinding
        get() = ItemCartSummaryBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val summaryModel = item as SummaryModel
        val binding = holder.binding as ItemCartSummaryBinding
        binding.root.tag = summaryModel
        // A null discount, null code or blank code takes the run branch, which hides the divider
        // and the discount view.
        summaryModel.discount?.promoCode?.takeIf { it.isNotBlank() }?.let {
            val format = formatDiscountPromoCode.value
            // For a format "Promo %s" and code "SAVE10", discount is "Promo SAVE10", indexStart is
            // 6 and the span covers 6 until 12.
            val discount = String.format(format, it)
            val indexStart = discount.indexOf(it)
            val discountSpan = SpannableString(discount)
            if (discountColor == Color.BLACK) {
                discountColor = binding.root.context.getThemeColor(R.attr._color_txt_brand)
            }
            // indexOf gives -1 when the formatted text lacks the code literally, and setSpan then
            // throws; runCatching drops that, leaving the title uncolored.
            runCatching {
                discountSpan.setSpan(
                    ForegroundColorSpan(discountColor),
                    indexStart,
                    indexStart + it.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.dividerItemCartSummary.show()
            binding.svItemCartSummaryDiscount.show()
            binding.svItemCartSummaryDiscount.title = discountSpan
        } ?: run {
            binding.dividerItemCartSummary.hide()
            binding.svItemCartSummaryDiscount.hide()
        }
        // Set in both branches, so the subtotal shows whether or not a discount does.
        binding.svItemCartSummarySubtotal.value = summaryModel.subtotalPrice.targetPriceFormatted
    }
}
