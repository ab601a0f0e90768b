/*
 * Navigation directions from order detail to product detail that carry one product. Each read of
 * arguments builds a new Bundle and stores the product under "product". It goes in as a Parcelable
 * if its class implements that interface, otherwise as a Serializable. If the class implements
 * neither, it throws UnsupportedOperationException.
 */
package com.zenrelin.order.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.shop.model.product.ProductRepoModel
import java.io.Serializable

data class ActionOrderDetailFragmentToProductDetailFragment(
    val product: ProductRepoModel,
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            // Parcelable is checked first, so a class that implements both interfaces is stored as
            // a Parcelable.
            when {
                Parcelable::class.java.isAssignableFrom(ProductRepoModel::class.java) ->
                    result.putParcelable("product", product as Parcelable)

                Serializable::class.java.isAssignableFrom(ProductRepoModel::class.java) ->
                    result.putSerializable("product", product as Serializable)

                else ->
                    throw UnsupportedOperationException(ProductRepoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_orderDetailFragment_to_productDetailFragment

}
