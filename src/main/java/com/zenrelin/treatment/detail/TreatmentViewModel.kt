package com.zenrelin.treatment.detail

import app.analytics.AnalyticsClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.shop.productdetail.FunctionCallbackAdapter
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import p0.e0_2
import r8.n_2

/**
 * ViewModel chịu trách nhiệm lấy và cập nhật thông tin về liệu pháp (treatment) từ repository.
 *
 * @param savedStateHandle    Dùng để lưu trữ và khôi phục trạng thái cuộn và trạng thái hiển thị.
 * @param treatmentRepository  Kho lưu trữ liệu pháp.
 * @param scheduler           Bộ lập lịch cho luồng dữ liệu.
 * @param analytics           Công cụ phân tích.
 */
class TreatmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val treatmentRepository: TreatmentRepository,
    private val scheduler: n_2,
    private val analytics: AnalyticsClient,
) : SavedStateViewModel(savedStateHandle) {

    /**
     * Các tham số điều hướng của màn hình.
     */
    internal lateinit var args: TreatmentFragmentArgs

    /**
     * Vị trí cuộn được lưu vào trạng thái đã lưu.
     */
    var appBarScrollOffset: Int by savedState(this, 0, null)
    var nestedScrollViewScrollY: Int by savedState(this, 0, null)
    val descriptionMaxLineCountLiveData: MutableLiveData<Int>
            by e0_2.E(this, this, 4)

    val treatmentLiveData = MutableLiveData<States<TreatmentUI>>()
    val contentLiveData = MutableLiveData<Any>()
    val refreshLiveData = MutableLiveData<Event<Signal>>()
    /**
     * Loading is private, and observers see it only through shouldShowLoadingLiveData, combined
     * with contentLiveData.
     */
    private val loadingLiveData = MutableLiveData<Event<Boolean>>()
    val errorLiveData = MutableLiveData<Event<Throwable>>()
    val shouldShowLoadingLiveData =
        filterLiveData(contentLiveData, loadingLiveData, ShouldShowLoadingCombiner)

    val scrollRestoreLiveData = MutableLiveData<Event<Signal>>()

    init {
        // ContentStateCombiner ties refreshLiveData into contentLiveData for the whole life of
        // this ViewModel.
        mediatorLiveData(contentLiveData, refreshLiveData, ContentStateCombiner(this))
    }

    /**
     * args must be assigned before this call. Otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    fun refreshContent() {
        subscribeFlowable(
            treatmentRepository.fetchTreatment(args.treatmentId)
                .n(scheduler)
                .i(scheduler),
            args.treatmentId,
            FunctionCallbackAdapter(
                3,
                RefreshContentCallback(this)),
        )
    }
}
