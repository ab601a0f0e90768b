/*
 * Describes the navigation from the order list to the order detail screen: actionId names the
 * action, and arguments builds a new Bundle holding the order under the "order" key on each read.
 */
package com.zenrelin.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenrelin.R
import com.zenrelin.data.shop.model.order.OrderRepoModel
import java.io.Serializable

data class ActionOrderListFragmentToOrderDetailFragment(
    val order: OrderRepoModel
) : NavDirections {
    override val actionId: Int get() = R.id.action_orderListFragment_to_orderDetailFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The branch is chosen from OrderRepoModel's class at runtime, with Parcelable checked
        // before Serializable; a class with neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(OrderRepoModel::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderRepoModel::class.java)) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(OrderRepoModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
