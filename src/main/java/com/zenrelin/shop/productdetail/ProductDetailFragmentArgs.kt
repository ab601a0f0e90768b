/*
 * Unpacks a Bundle into a typed holder for one required ProductRepoModel stored under the key
 * "product", failing with an exception rather than returning partial arguments.
 */
package com.zenrelin.shop.productdetail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zenrelin.data.shop.model.product.ProductRepoModel

import java.io.Serializable

data class ProductDetailFragmentArgs(val product: ProductRepoModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild the stored
            // model class when it unparcels its values.
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("product")) throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            val product = if (Parcelable::class.java.isAssignableFrom(ProductRepoModel::class.java) || Serializable::class.java.isAssignableFrom(ProductRepoModel::class.java)) {
                // The safe cast turns both a null value and a value of another type into null, so
                // either case throws this same "null value" error.
                bundle.get("product") as? ProductRepoModel ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
            } else throw UnsupportedOperationException("${ProductRepoModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            return ProductDetailFragmentArgs(product)
        }
    }
}
