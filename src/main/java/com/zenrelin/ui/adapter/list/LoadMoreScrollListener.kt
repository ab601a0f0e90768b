/*
 * Triggers paging for a MultiItemLoadMoreAdapter from scroll events. When the last visible row is
 * the LOADING footer and no load is running, the next page is requested once.
 */
package com.zenrelin.ui.adapter.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.ui.adapter.list.itemprovider.LoadMoreBaseItemProvider.LoadMoreItemState

/**
 * Watches the list's scrolling: once the LOADING row at the end comes into view and no load is in
 * progress, it marks one in progress and has the list fragment load the next page.
 */
class LoadMoreScrollListener(private val adapter: MultiItemLoadMoreAdapter) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Layout managers that are not a LinearLayoutManager, or a subclass such as
        // GridLayoutManager, leave paging off.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val last = layoutManager.findLastVisibleItemPosition()
        if (adapter.loadMoreEnabled && !adapter.loadingInProgress && last != RecyclerView.NO_POSITION &&
            adapter.items.getOrNull(last) == LoadMoreItemState.LOADING
        ) {
            // Set before loading, so further scroll events while the page loads do not request it
            // again.
            adapter.loadingInProgress = true
            adapter.listFragment?.viewModel?.apply {
                isFirstPage = false
                loadPendingPage()
            }
        }
    }
}
