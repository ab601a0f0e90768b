/*
 * Reads the order detail screen's single required argument from a Bundle. fromBundle first sets
 * the class loader so the stored order can be unmarshalled. It then checks, in order, that the key
 * exists, that the order type is Parcelable or Serializable, and that the value is non-null. Each
 * check throws its own exception. A bundle that passes all three is wrapped as
 * OrderDetailFragmentArgs.
 */
package com.zenrelin.order.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenrelin.data.shop.model.order.OrderRepoModel
import java.io.Serializable

data class OrderDetailFragmentArgs(
    public val order: OrderRepoModel,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            // This must come before bundle.get, or the app's model class may not be found when the
            // value is read.
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("order")) {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(OrderRepoModel::class.java) &&
                !Serializable::class.java.isAssignableFrom(OrderRepoModel::class.java)
            ) {
                throw UnsupportedOperationException(OrderRepoModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored null throws IllegalArgumentException, and a value of another type throws
            // ClassCastException from the cast.
            val order = bundle.get("order") as OrderRepoModel?
                ?: throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
            return OrderDetailFragmentArgs(order)
        }
    }
}
