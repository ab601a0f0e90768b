/*
 * Wraps a parcelable product and derives cart and display values from its first variant, falling
 * back to product-level data or defaults when there are no variants. The derived values are lazy
 * and excluded from the parcel, so they are recomputed after unparcelling.
 */
package com.zenrelin.data.shop.model.product

import android.os.Build
import android.os.Parcelable
import android.text.Html
import androidx.core.text.HtmlCompat
import textutil.toEditable
import html.HtmlTagHandler
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductRepoModel(
    val id: Long,
    val title: String,
    val description: String? = null,
    val htmlDescription: String? = null,
    val image: ProductImageRepoModel?,
    val images: List<ProductImageRepoModel> = emptyList(),
    val productType: ProductType,
    val variants: List<ProductVariantRepoModel> = emptyList(),
    val quantity: Int = 0
) : Parcelable {
    /**
     * With no variants, a product with id 7 gets variantId 7; this value drives both equals and
     * hashCode.
     */
    @IgnoredOnParcel
    val variantId: Long by lazy { variants.firstOrNull()?.id ?: id }

    @IgnoredOnParcel
    val cartQuantity: Int by lazy { variants.firstOrNull()?.cartQuantity ?: 1 }

    @IgnoredOnParcel
    val discount: ProductDiscountRepoModel? by lazy { variants.firstOrNull()?.discount }

    @IgnoredOnParcel
    val cartTotalDiscount: ProductDiscountRepoModel? by lazy { variants.firstOrNull()?.totalDiscount }

    /**
     * Falls back to a default-constructed price when there are no variants, so callers never see
     * null.
     */
    @IgnoredOnParcel
    val totalQuantityPrice: ProductPriceRepoModel by lazy {
        variants.firstOrNull()?.totalQuantityPrice ?: ProductPriceRepoModel()
    }

    @IgnoredOnParcel
    val weightFormatted get() = variants.firstOrNull()?.weightFormatted

    @IgnoredOnParcel
    val imageSrc: Any? by lazy {
        // The main image wins; otherwise the first listed image with a non-empty src is used.
        image?.src ?: images.firstOrNull { !it.src.isNullOrEmpty() }?.src
    }

    @IgnoredOnParcel
    val descriptionFormatted: CharSequence by lazy {
        // Removes literal backslash-n sequences from the HTML, then parses it with the custom tag
        // handler; with no HTML, the plain description is used.
        htmlDescription?.replace("\\\\n".toRegex(), "")?.trim()?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT, null, HtmlTagHandler())
            } else {
                Html.fromHtml(it, null, HtmlTagHandler())
            }
        } ?: description.toEditable()
    }

    // Products are compared by variant id rather than product id
    override fun equals(other: Any?) = if (other is ProductRepoModel) variantId.equals(other.variantId) else {
        super.equals(other)
    }

    /**
     * Hashing the variantId keeps equal products in the same hash bucket.
     */
    override fun hashCode() = variantId.hashCode()
}
