/*
 * Shows a paged order list whose state comes from OrderListViewModel. onViewReady wires the click,
 * refresh and retry listeners, gives the injected adapter this fragment, and requests the first
 * page. onViewReadyExtra then observes the view model's LiveData to pick the visible child of
 * vfOrderList, fill the adapter, end the refresh and set the load-more footer. Toolbar taps scroll
 * to the top and long presses scroll to the bottom.
 */
package com.zenrelin.order

import android.view.View
import com.zenrelin.R
import com.zenrelin.order.databinding.FragmentOrderListBinding
import com.zenrelin.ui.adapter.list.MultiItemLoadMoreAdapter
import com.zenrelin.ui.adapter.list.itemprovider.LoadMoreBaseItemProvider.LoadMoreItemState
import com.zenrelin.ui.ext.*
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import app.order.adapter.OrderItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.LoadingState

/**
 * 订单列表页 Fragment
 */
class OrderListFragment : BaseViewBindingFragment<FragmentOrderListBinding>(), View.OnClickListener, View.OnLongClickListener {
    override val viewBinding: FragmentOrderListBinding by
        ViewBindingDelegate(this, FragmentOrderListBinding::class) { inflater, viewGroup, attachToParent ->
            FragmentOrderListBinding.inflate(inflater, viewGroup, attachToParent)
        }

    val viewModel by stateViewModel<OrderListViewModel>()

    /**
     * 由 Koin 注入的 Adapter
     */
    private val orderAdapter by inject<OrderItemAdapter>()

    override fun onViewReady() {
        with(viewBinding.toolbarOrderList) {
            // Taps on the back button and on the toolbar both go to onClick, which tells them
            // apart by view id.
            setThrottledClickListeners(this@OrderListFragment, btnBack!!, this)
            setOnLongClickListeners(this@OrderListFragment, this)
        }
        with(viewBinding) {
            // Setting isFirstPage makes the view model request without a start id and replace the
            // shown list rather than append to it.
            srlOrderList.setOnRefreshListener {
                viewModel.apply {
                    isFirstPage = true
                    loadPendingPage()
                }
            }
            orderAdapter.apply {
                listFragment = this@OrderListFragment
                orderItemProvider.fragment = this@OrderListFragment
                orderListEmptyItemProvider.fragment = this@OrderListFragment
            }
            rvOrderList.adapter = orderAdapter
        }
        // An ErrorState from the view model carries a retry that calls loadPendingPage, so both
        // branches reload with the current isFirstPage.
        viewBinding.evOrderListError.setOnButtonClickListener {
            // 错误状态自带重试时优先使用，否则重新加载
            (viewModel.contentStateLiveData.value as? ErrorState)?.action?.invoke() ?: viewModel.loadPendingPage()
        }
        // Each new view starts from the first page, even when the view model outlived the previous
        // view.
        viewModel.apply {
            isFirstPage = true
            loadPendingPage()
        }
    }

    override fun onViewReadyExtra() {
        with(viewModel) {
            this@OrderListFragment.observeLaunchDestination(R.id.graph_login)
            // The indices select vfOrderList's children, so they must follow the child order in
            // the layout: content is 0, loading 1 and error 2, and any other state falls back to
            // content.
            contentStateLiveData.observe(viewLifecycleOwner) { contentState ->
                viewBinding.vfOrderList.displayedChild = when (contentState) {
                    is ContentState<*> -> 0
                    LoadingState -> 1
                    is ErrorState -> 2
                    else -> 0
                }
            }
            orderListLiveData.observe(viewLifecycleOwner) { orderList ->
                val finalData = mutableListOf<Any>()
                if (orderList.isNotEmpty()) {
                    finalData.addAll(orderList)
                }
                // An empty list becomes one Unit entry, so the adapter still gets one item to show
                // for the empty case.
                if (finalData.isEmpty()) {
                    finalData += Unit
                }
                orderAdapter.setData(finalData)
            }
            isRefreshOrderListLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                if (!isLoading) {
                    viewBinding.srlOrderList.finishRefresh()
                }
            }
            isLoadMoreOrderListLoadingLiveData.observe(viewLifecycleOwner) { isLoading ->
                if (!isLoading) {
                    // After a later page finishes, the footer shows FAILURE if that page failed,
                    // otherwise LOADING.
                    orderAdapter.addLoadMoreState(if (isLoadMoreFailed) LoadMoreItemState.FAILURE else LoadMoreItemState.LOADING)
                }
            }
            isLoadMoreEnabledLiveData.observe(viewLifecycleOwner) { isLoadMoreEnabled ->
                if (orderAdapter.loadMoreEnabled != isLoadMoreEnabled) {
                    orderAdapter.loadMoreEnabled = isLoadMoreEnabled
                    if (!isLoadMoreEnabled) {
                        orderAdapter.loadingInProgress = false
                    }
                    orderAdapter.setData(orderAdapter.items.toList())
                }
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnToolbarBack -> {
                navigateUp()
            }
            R.id.toolbarOrderList -> {
                viewBinding.rvOrderList.scrollToFirstItem()
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.toolbarOrderList -> {
                viewBinding.rvOrderList.scrollToLastItem()
                return true
            }
        }
        return false
    }
}
