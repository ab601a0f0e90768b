package com.zenrelin.ui.adapter.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.order.OrderListFragment
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.adapter.list.itemprovider.DefaultLoadMoreItemProvider
import com.zenrelin.ui.adapter.list.itemprovider.LoadMoreBaseItemProvider
import com.zenrelin.ui.adapter.list.itemprovider.LoadMoreBaseItemProvider.LoadMoreItemState
import app.order.adapter.OrderItemAdapter

/**
 * The first LoadMoreBaseItemProvider passed is kept and any others are dropped. When none is
 * passed, a default one is created and joins the other providers in the set.
 */
@SuppressLint("NotifyDataSetChanged")
abstract class MultiItemLoadMoreAdapter(
    vararg itemProvider: BaseItemProvider
) : MultiItemAdapter((itemProvider.filterIsInstance<LoadMoreBaseItemProvider<*, *, *>>()
    .firstOrNull() ?: DefaultLoadMoreItemProvider()).let { loadMoreItemProvider ->
        mutableSetOf(*itemProvider.filterNot { it is LoadMoreBaseItemProvider<*, *, *> }.toTypedArray())
            .apply { add(loadMoreItemProvider) }
    }) {

    companion object {

        fun isEmptyOrPlaceholder(data: ArrayList<Any>): Boolean {
            // && binds first, so this is true for an empty list or for a list whose only item is
            // the Unit placeholder.
            return data.isEmpty() || data.count() == 1 && data.firstOrNull() is Unit
        }
    }

    /**
     * Quản lý [LoadMoreBaseItemProvider].
     */
    private val loadMoreProvider = lazy {
        // Expects the load-more provider under view type -2; if no provider has that key, the cast
        // throws.
        this.itemProviders.get(-2) as LoadMoreBaseItemProvider<*, *, *>
    }

    /**
     * Có bật tải thêm hay không.
     * [setData] dùng biến này để thêm trạng thái [LoadMoreItemState.LOADING]
     */
    var loadMoreEnabled = true

    /**
     * Có đang tải dữ liệu hay không.
     * @see setData
     */
    var loadingInProgress = false

    /**
     * Listener theo dõi việc kéo danh sách
     * @see onAttachedToRecyclerView
     * @see onDetachedFromRecyclerView
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Fragment chứa danh sách
     */
    var listFragment: OrderListFragment? = null

    /**
     * @see MultiItemAdapter.setData
     */
    final override fun setData(data: List<Any>) {
        // State rows passed in are stripped, so at most one LOADING row ends up in the list.
        val newData = data.filterNotTo(ArrayList()) { it is LoadMoreItemState }

        if (loadMoreEnabled) {
            if (newData.isNotEmpty()) {
                // LOADING is appended only for real data: [a, b] becomes [a, b, LOADING], while []
                // and [Unit] pass through unchanged.
                if (!isEmptyOrPlaceholder(newData)) {
                    val loadValue = newData.toMutableList()
                    loadValue.add(LoadMoreItemState.LOADING)
                    super.setData(loadValue)
                } else {
                    super.setData(newData)
                }
            } else {
                super.setData(newData)
            }
        } else {
            super.setData(newData)
        }
    }

    /**
     * ViewType của item, nếu item là Loading, lấy ViewType của provider load more,
     * ngược lại lấy theo provider tương ứng của [OrderItemAdapter]
     * @throws NotImplementedError Khi item không thuộc loại được hỗ trợ
     */
    final override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is LoadMoreItemState -> loadMoreProvider.value.itemViewType
            else -> kotlin.run {
                // Non-state items need this adapter to be an OrderItemAdapter; any other subclass
                // throws ClassCastException here.
                val orderItemAdapter = this as OrderItemAdapter
                // Only OrderRepoModel and Unit are mapped; any other item type throws
                // NotImplementedError.
                val itemProvider = when (item) {
                    is OrderRepoModel -> {
                        orderItemAdapter.orderItemProvider
                    }
                    is Unit -> orderItemAdapter.orderListEmptyItemProvider
                    else -> kotlin.run { throw NotImplementedError("Must implement other types") }
                }
                itemProvider.itemViewType
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        loadMoreProvider.value.host = this
        // Each attach starts with no load in progress.
        this.loadingInProgress = false
        val listener = LoadMoreScrollListener(this)
        this.scrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.scrollListener?.let(recyclerView::removeOnScrollListener)
    }

    /**
     * Thêm trạng thái [loadState] vào cuối danh sách
     * @see onAttachedToRecyclerView
     */
    open fun addLoadMoreState(loadState: LoadMoreItemState = LoadMoreItemState.LOADING) {
        // This reset happens even when load-more is off or the list holds only placeholder data.
        this.loadingInProgress = false
        if (this.loadMoreEnabled) {
            if (this.items.isNotEmpty() && !isEmptyOrPlaceholder(this.items)) {
                //Tìm trạng thái load more cuối cùng trong danh sách
                val stateItemIndex = kotlin.run {
                    // Scans from the end, so the last state row decides; an existing LOADING row
                    // makes this call a no-op.
                    for (index in this.items.indices.reversed()) {
                        val item = this.items[index]
                        if (item is LoadMoreItemState) {
                            return@run index
                        }
                    }
                    return@run -1
                }
                if (stateItemIndex != -1) {
                    val stateItem = this.items[stateItemIndex] as LoadMoreItemState
                    //Đã ở trạng thái LOADING, bỏ qua
                    if (loadState == stateItem) return
                }
                // Rebuilds the list without any state rows and appends a single loadState row at the
                // end.
                val showOrderNewData = this.items.filterNot { it is LoadMoreItemState }.toMutableList()
                showOrderNewData.add(loadState)

                super.setData(showOrderNewData)
            }
        }
    }
}
