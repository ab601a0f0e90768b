/*
 * Parcelable wrapper around a list of orders that defaults to empty.
 */
package com.zenrelin.data.shop.model.response

import android.os.Parcelable
import com.zenrelin.data.shop.model.order.OrderRepoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderListResponseRepoModel(val orders: List<OrderRepoModel> = emptyList()) : Parcelable {

    /**
     * Computed on each read; as a body property it is not written to the Parcel.
     */
    val isEmpty: Boolean
        get() = orders.isEmpty()

    val isNotEmpty
        get() = !isEmpty
}
