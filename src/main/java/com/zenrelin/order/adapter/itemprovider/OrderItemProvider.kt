/*
 * Renders one order row in a list and opens that order's detail screen when the row is tapped.
 * onBindViewHolder casts the item to an order and fills the title, creation date and total price
 * into the row binding. It also stores the order in the root view's tag, which is how the single
 * shared onClick learns which row was tapped. Navigation goes through the fragment field, which
 * the list's owner must set; while it is null, taps do nothing.
 */
package com.zenrelin.order.adapter.itemprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewholder.BindingViewHolder
import com.zenrelin.R
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.order.ActionOrderListFragmentToOrderDetailFragment
import com.zenrelin.order.OrderListFragment
import com.zenrelin.order.databinding.ItemOrderBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.navigateToDirection
import java.text.SimpleDateFormat
import java.util.Locale

class OrderItemProvider(
    context: Context
) : BaseItemProvider(),
    View.OnClickListener {

    override val itemViewType: Int = 1881256872
    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean) -> ItemOrderBinding get() = ItemOrderBinding::inflate

    var fragment: OrderListFragment? = null

    /**
     * Read once at construction, so every row uses the format string from the context passed in
     * then.
     */
    private val orderNameFormat: String = context.getString(R.string.format_order_name)

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val order: OrderRepoModel = item as OrderRepoModel
        val binding: ItemOrderBinding = holder.binding as ItemOrderBinding

        binding.txtItemOrderTitle.text = orderNameFormat.format(order.name)
        // A new formatter on each bind: full month name, two-digit day and four-digit year, in the
        // device's default locale.
        binding.txtItemOrderCreateDate.text = SimpleDateFormat(
            "MMMM dd, yyyy",
            Locale.getDefault()
        ).format(order.createdAt)
        binding.txtItemOrderPrice.text = order.priceSummary.total.targetPriceFormatted

        //set click listeners
        binding.root.tag = order
        // The same provider instance listens on every row, so the per-row data must travel through
        // the tag set just above.
        binding.root.setOnClickListener(this@OrderItemProvider)
    }

    override fun onClick(view: View?) {
        // Returns early if the view is null or its tag is not an order.
        val order: OrderRepoModel = view?.tag as? OrderRepoModel ?: return
        fragment?.let { fragment ->
            fragment.navigateToDirection(ActionOrderListFragmentToOrderDetailFragment(order))
        }
    }

}
