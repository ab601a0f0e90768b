/*
 * Parcelable wrapper holding one order, which must be given because it has no default.
 */
package com.zenrelin.data.shop.model.response

import android.os.Parcelable
import com.zenrelin.data.shop.model.order.OrderRepoModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderResponseRepoModel(val order: OrderRepoModel) : Parcelable
