/*
 * Navigation action from the cart to product detail that packs the product into the arguments
 * bundle under the key "product".
 */
package com.zenrelin.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.shop.model.product.ProductRepoModel
import java.io.Serializable

data class ActionCartFragmentToProductDetailFragment(
    val product: ProductRepoModel
) : NavDirections {
    override val actionId: Int get() = R.id.action_cartFragment_to_productDetailFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The type check runs on each read of arguments: Parcelable wins over Serializable, and a
        // type that is neither throws at that point.
        if (Parcelable::class.java.isAssignableFrom(ProductRepoModel::class.java)) {
            result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductRepoModel::class.java)) {
            result.putSerializable("product", this.product as Serializable)
        } else {
            throw UnsupportedOperationException(ProductRepoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }
}
