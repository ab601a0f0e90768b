/*
 * Shows a paged, load-more list of orders, with a separate row for when the list is empty. The
 * diff callback wraps the base adapter's own callback, so rows other than orders still diff the
 * default way. Attaching the adapter sets a fixed size and adds one snap helper.
 */
package app.order.adapter

import addresslist.ui.RepoDiffCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.order.adapter.itemprovider.OrderItemProvider
import com.zenrelin.order.adapter.itemprovider.OrderListEmptyItemProvider
import com.zenrelin.ui.adapter.list.MultiItemLoadMoreAdapter
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import snap.ItemSnapHelper
import java.util.ArrayList

class OrderItemAdapter(
    val orderItemProvider: OrderItemProvider,
    val orderListEmptyItemProvider: OrderListEmptyItemProvider,
) : MultiItemLoadMoreAdapter(
        *listOf<BaseItemProvider>(
            orderItemProvider,
            orderListEmptyItemProvider,
        ).toTypedArray(),
    ) {
    /**
     * Rows other than orders fall back to the base adapter's callback.
     */
    override fun createDiffCallback(
        oldList: ArrayList<Any>?,
        newList: ArrayList<Any>,
    ): DiffUtil.Callback = RepoDiffCallback(oldList ?: ArrayList<Any>(), newList, super.createDiffCallback(oldList, newList), 2)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        recyclerView.setHasFixedSize(true)
        // The snap helper is added only when no fling listener exists yet, so it is not added
        // twice.
        if (recyclerView.onFlingListener == null) {
            ItemSnapHelper().attachToRecyclerView(recyclerView)
        }
    }
}
