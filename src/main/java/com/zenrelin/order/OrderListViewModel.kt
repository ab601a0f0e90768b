/*
 * Loads orders page by page from the shop repository and publishes them through LiveData for the
 * list screen. loadPendingPage sets pageLoadLiveData to true and fetches a page on ioScheduler.
 * Its result handler then replaces or extends the list, records errors and load-more state, and
 * posts pageLoadLiveData false. contentStateLiveData and the two derived flags turn this into view
 * state.
 */
package com.zenrelin.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import event.Event
import io.reactivex.Scheduler
import result.ConfigResultFailure
import result.ConfigResultSuccess
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.LoadingState
import viewstate.ViewState

/**
 * 订单列表页ViewModel
 */
class OrderListViewModel(
    savedStateHandle: SavedStateHandle,
    private val shopRepository: ShopRepositoryImpl,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) : SavedStateViewModel(savedStateHandle) {
    /**
     * This flag is read when the request is built and again when its result arrives, so callers
     * set it before calling loadPendingPage.
     */
    var isFirstPage = true

    /** Whether the last later page failed, so that the list's last row offers Retry instead of loading. */
    @Volatile var isLoadMoreFailed = false

    /**
     * With 10, a full page of 10 keeps load-more enabled, and a page of 7 disables it.
     */
    val pageSize = 10

    val orderListLiveData = MutableLiveData<List<OrderRepoModel>>()

    val pageLoadLiveData = MutableLiveData<Boolean>()

    val errorLiveData = MutableLiveData<ErrorState?>(null)

    val emptyLiveData = MutableLiveData<Unit?>()
    fun loadPendingPage() {
        pageLoadLiveData.value = true
        shopRepository.getOrders(
            // 首页请求不带起始订单 id; later pages start below the last order shown
            orderListLiveData.value?.lastOrNull()?.id.takeUnless {
                isFirstPage
            },
            pageSize,
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeFlowable(
                key = "order_list",
                onNext = { result ->
                    when (result) {
                        is ConfigResultSuccess -> {
                            val page = result.value?.orders.orEmpty()
                            // A first page replaces the list and a later one appends to it: 20
                            // shown plus 10 fetched gives 30, while a refresh that returns 10
                            // leaves 10.
                            val shown = if (isFirstPage) emptyList() else orderListLiveData.value.orEmpty()
                            // A page shorter than pageSize is the last one.
                            isLoadMoreEnabledLiveData.postValue(page.size >= pageSize)
                            errorLiveData.postValue(null)
                            isLoadMoreFailed = false
                            orderListLiveData.postValue(shown + page)
                        }
                        is ConfigResultFailure -> if (isFirstPage) {
                            // Only a first-page failure shows the error view, with a retry. A
                            // later-page failure keeps the list and marks the footer for retry.
                            errorLiveData.postValue(ErrorState(Event(result.exception)) { loadPendingPage() })
                        } else {
                            isLoadMoreFailed = true
                        }
                        else -> Unit
                    }
                    pageLoadLiveData.postValue(false)
                },
            )
    }

    val contentStateLiveData = mediatorLiveData<ViewState>(
        *arrayOf<LiveData<*>>(
            orderListLiveData, pageLoadLiveData, errorLiveData, emptyLiveData
        ),
    ) {
        // An error takes precedence. LoadingState appears only while loading with no list yet;
        // otherwise ContentState wraps the list, which may still be null.
        errorLiveData.value
            ?: if (orderListLiveData.value == null && pageLoadLiveData.value == true) LoadingState else ContentState(orderListLiveData.value)
    }
    val isRefreshOrderListLoadingLiveData: LiveData<Boolean> = pageLoadLiveData.map { isLoading ->
        isLoading && isFirstPage
    }
    val isLoadMoreOrderListLoadingLiveData = pageLoadLiveData.map { isLoading ->
        isLoading && !isFirstPage
    }
    val isLoadMoreEnabledLiveData = MutableLiveData(true)
}
