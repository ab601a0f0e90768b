package com.zenrelin.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.shop.model.product.ProductRepoModel
import java.io.Serializable

class ProductDetailAction(
    val product: ProductRepoModel
) : NavDirections {
    override val actionId: Int = R.id.action_dashboardFragment_to_productDetailFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Checks the declared class, so the branch choice never depends on the instance.
            // Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(ProductRepoModel::class.java)) {
                result.putParcelable("product", this.product as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductRepoModel::class.java)) {
                result.putSerializable("product", this.product as Serializable)
            } else {
                // Thrown when arguments is read, not when the action is built.
                throw UnsupportedOperationException(ProductRepoModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    /**
     * The product is the sole field, so its hash is used directly.
     */
    override fun hashCode(): Int {
        var result = product.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionDashboardFragmentToProductDetailFragment(product=$product)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is com.zenrelin.dashboard.ProductDetailAction) return false

        if (this.product != other.product) return false

        return true
    }
}
