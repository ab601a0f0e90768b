/*
 * Binds the empty-state row of the order list, whose button sends the user to the shop. Because it
 * is a singleton object, the fragment field is shared by every list that uses it and must be set
 * before clicks have any effect. The item passed to onBindViewHolder is never read. On click it
 * first posts a fragment result built by the ShopResultHandler from Koin, then hides the keyboard
 * and navigates with the order-list-to-shop action.
 */
package com.zenrelin.order.adapter.itemprovider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import viewholder.BindingViewHolder
import com.zenrelin.R
import com.zenrelin.order.OrderListFragment
import com.zenrelin.order.databinding.ItemOrderListEmptyBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.hideKeyboard
import org.koin.android.ext.android.getKoin
import shopresult.ShopResultHandler

object OrderListEmptyItemProvider : BaseItemProvider(), View.OnClickListener {

    override val itemViewType: Int = -2106803597
    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean) -> ItemOrderListEmptyBinding get() = ItemOrderListEmptyBinding::inflate

    var fragment: OrderListFragment? = null

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val binding: ItemOrderListEmptyBinding = holder.binding as ItemOrderListEmptyBinding
        // Only the root view's button is wired up, through a reference to onClick.
        binding.root.setOnButtonClickListener(this@OrderListEmptyItemProvider::onClick)
    }

    override fun onClick(view: View?) {

        fragment?.let { fragment ->
            val resultContract = fragment.getKoin().get<ShopResultHandler>()
            // The result is set before navigating, so it is already posted under the handler's
            // request key when the shop screen opens.
            fragment.setFragmentResult(
                //the key to pass data
                resultContract.requestKey,
                //Bundle with the result value inside
                resultContract.result(Unit),
            )

            // An empty bundle: the shop destination receives no arguments from this screen.
            val tabMenuBundle = Bundle()
            fragment.hideKeyboard()

            val navController: NavController = fragment.findNavController()

            // Passing null NavOptions keeps whatever options the action itself defines.
            navController.navigate(
                R.id.action_orderListFragment_to_shopFragment,
                tabMenuBundle,
                null,
            )

        }


    }

}
