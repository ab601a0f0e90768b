package com.zenrelin.ui.adapter.list

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import viewholder.BindingViewHolder

@SuppressLint("NotifyDataSetChanged")
abstract class MultiItemAdapter(
    itemProviders: Set<BaseItemProvider>
) : BaseItemAdapter() {

    /**
     * [SparseArray] của danh sách các [BaseItemProvider].
     * @see MultiItemLoadMoreAdapter
     */
    val itemProviders = SparseArray<BaseItemProvider>()

    /**
     * Factory tạo binding của item theo viewType từ [itemProviders]
     * @see BaseItemAdapter.onCreateViewHolder
     */
    val bindingFactory = lazy {
        { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean, viewType: Int ->
            this.itemProviders[viewType].inflateFactory(inflater, parent, attachToParent)
        }
    }

    /**
     * @param itemProviders Danh sách [BaseItemProvider] dùng với list item
     * @throws IllegalArgumentException Khi danh sách rỗng (phải có ít nhất 1 [BaseItemProvider]).
     * Nếu có các [BaseItemProvider] trùng [BaseItemProvider.getItemViewType], chỉ giữ provider đầu tiên
     */
    init {
        // An empty provider set fails here with IllegalArgumentException.
        require(itemProviders.isNotEmpty()) { "Must provider at least one item provider" }
        itemProviders.forEach {
            // When providers share a view type, the first one met in the set's iteration order
            // wins and later ones are dropped.
            val existKey = this.itemProviders.indexOfKey(it.itemViewType) >= 0
            if (!existKey) {
                this.itemProviders.append(it.itemViewType, it)
            }
        }
    }

    /**
     * Nhận [data] được gán vào item và set dữ liệu cho [itemProviders]
     * @param data Dữ liệu gán vào item
     * @see recyclerView
     */
    open fun setData(data: List<Any>) {
        // Snapshot taken before items is cleared; the diff needs the old contents after items is
        // refilled in place.
        val oldItems = ArrayList(items) // giữ lại danh sách cũ
        val isFresh = oldItems.isEmpty()
        // With no old items there is nothing to diff, so the whole list is refreshed at once.
        if (isFresh) {
            //Lần đầu thêm dữ liệu (không có dữ liệu cũ để so sánh)
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()

            this.recyclerView?.smoothScrollBy(-1, -1)

            // The layout animation runs only when something was added and animations are on.
            if (items.count() > 0 && this.animationEnabled) {
                //Hoạt ảnh tràn màn hình toàn bộ item
                this.recyclerView?.scheduleLayoutAnimation()
            }
        } else {
            //Xoá list cũ
            items.clear()
            //Tạo list mới, null nếu rỗng
            val newItems = data.toList().takeIf { it.isNotEmpty() }
            //Nếu danh sách trên không null, thêm toàn bộ items
            newItems?.let { items.addAll(it) }
            //Hiện lấy kích thước đang có
            val sizeT = items.count()
            //Danh sách dưới 500 item thì tính diff
            if (sizeT < 500) {
                // Size is taken from the new list only. 80 items are diffed with move detection,
                // 300 are diffed without it, and 600 fall back to a full refresh.
                DiffUtil.calculateDiff(
                    createDiffCallback(oldItems, items), sizeT <= 100
                ).dispatchUpdatesTo(AdapterListUpdateCallback(this))
            } else {
                notifyDataSetChanged()
                if (this.animationEnabled) {
                    //Hoạt ảnh tràn màn hình toàn bộ item
                    this.recyclerView?.scheduleLayoutAnimation()
                }
            }
        }
        //Gán data cho các item provider
        val sizePi = itemProviders.size()
        // Each provider gets the whole list, all item types included, after the adapter has been
        // updated.
        if (sizePi > 0) for (i in 0 until sizePi) {
            itemProviders.keyAt(i)
            val itemProvider = itemProviders.valueAt(i)
            itemProvider.items.clear()
            itemProvider.items.addAll(items)
        }
    }

    /**
     * A view type with no registered provider gives a null lookup, and this call throws.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BindingViewHolder
        val itemProvider = itemProviders[vh.itemViewType]
        itemProvider.onBindViewHolder(vh, items[position], position)
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as BindingViewHolder
        // Empty payloads mean a full bind; otherwise the provider applies only the partial change.
        when (payloads.isEmpty()) {
            true -> {
                val itemProvider = itemProviders[vh.itemViewType]
                itemProvider.onBindViewHolder(vh, items[position], position)
            }

            false -> {
                val itemProvider = itemProviders[vh.itemViewType]
                itemProvider.onBindViewHolderWithPayloads(vh, items[position], position, payloads)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val sizePi = this.itemProviders.size()
        if (sizePi > 0) for (i in 0 until sizePi) {
            this.itemProviders.keyAt(i)
            val itemProvider = this.itemProviders.valueAt(i)
            // Runs after super, so providers get the list reference set there.
            itemProvider.recyclerView = this.recyclerView
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val sizePi = this.itemProviders.size()
        if (sizePi > 0) for (i in 0 until sizePi) {
            this.itemProviders.keyAt(i)
            val itemProvider = this.itemProviders.valueAt(i)
            // Providers drop the list reference when the adapter is detached.
            itemProvider.recyclerView = null
        }
    }
}
