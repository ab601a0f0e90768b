/*
 * Adapts checkout delivery options for a RecyclerView. Every item is drawn by the single delivery
 * item provider. When the adapter attaches to a list, it fixes the list's size and adds item
 * snapping unless a fling listener is already set.
 */
package app.checkout.delivery

import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.checkout.adapter.itemprovider.CheckoutDeliveryItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import snap.ItemSnapHelper

class CheckoutDeliveryAdapter(val checkoutDeliveryItemProvider: CheckoutDeliveryItemProvider) :
    MultiItemAdapter(
        setOf(checkoutDeliveryItemProvider)
    ) {

    /**
     * Any non-null item matches the first branch, so each position reports the delivery provider's
     * view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Any -> checkoutDeliveryItemProvider.itemViewType
            else -> throw NotImplementedError("Must implement other types")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setHasFixedSize(true)
        // Only attach snapping when nothing else handles flings yet
        if (recyclerView.onFlingListener == null) {
            val snapHelper = ItemSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }
}
