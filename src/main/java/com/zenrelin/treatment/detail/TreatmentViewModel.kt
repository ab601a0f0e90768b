package com.zenrelin.treatment.detail

import app.analytics.AnalyticsClient
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zenrelin.data.deeplink.DeepLinkRepository
import com.zenrelin.data.deeplink.model.DeepLinkSocialData
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.shop.productdetail.FunctionCallbackAdapter
import com.zenrelin.ui.ext.filterLiveData
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.subscribeFlowable
import delegates.liveDataDelegate
import event.Event
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import resource.Resource

/**
 * ViewModel chịu trách nhiệm lấy và cập nhật thông tin về liệu pháp (treatment) từ repository.
 *
 * @param savedStateHandle    Dùng để lưu trữ và khôi phục trạng thái cuộn và trạng thái hiển thị.
 * @param treatmentRepository  Kho lưu trữ liệu pháp.
 * @param deepLinkRepository  Builds the share link of the treatment.
 * @param scheduler           Bộ lập lịch cho luồng dữ liệu.
 * @param analytics           Công cụ phân tích.
 */
class TreatmentViewModel(
    savedStateHandle: SavedStateHandle,
    private val treatmentRepository: TreatmentRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val scheduler: Scheduler,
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
            by liveDataDelegate(4)

    val treatmentLiveData = MutableLiveData<TreatmentRepoModel>()
    val contentLiveData = MutableLiveData<Any>()
    val refreshLiveData = MutableLiveData<Event<Signal>>()
    /**
     * Loading is private, and observers see it only through shouldShowLoadingLiveData, combined
     * with contentLiveData.
     */
    private val loadingLiveData = MutableLiveData<Event<Boolean>>()
    val errorLiveData = MutableLiveData<Event<Throwable>>()
    val shouldShowLoadingLiveData =
        filterLiveData(arrayOf(contentLiveData, loadingLiveData), ShouldShowLoadingCombiner)

    val scrollRestoreLiveData = MutableLiveData<Event<Uri>>()

    init {
        // ContentStateCombiner ties refreshLiveData into contentLiveData for the whole life of
        // this ViewModel.
        mediatorLiveData(contentLiveData, refreshLiveData, compute = ContentStateCombiner(this))
    }

    /**
     * args must be assigned before this call. Otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    fun refreshContent() {
        subscribeFlowable(
            treatmentRepository.fetchTreatment(args.treatmentId)
                .subscribeOn(scheduler)
                .observeOn(scheduler),
            args.treatmentId,
            FunctionCallbackAdapter(
                3,
                RefreshContentCallback(this)),
        )
    }

    /**
     * Builds the treatment's share link; the link comes out through scrollRestoreLiveData, a
     * failure through errorLiveData.
     */
    fun shareTreatment() {
        val treatment = treatmentLiveData.value ?: return
        subscribeFlowable(
            deepLinkRepository.createOpenTreatmentDetailsDeepLink(
                treatment.id,
                DeepLinkSocialData(treatment.name, treatment.thumbnailDescription, treatment.thumbnailUrl),
            )
                .subscribeOn(scheduler)
                .observeOn(scheduler),
            "share",
            Consumer { resource ->
                loadingLiveData.postValue(Event(resource is Resource.LoadingResource))
                when (resource) {
                    is Resource.SuccessResource -> scrollRestoreLiveData.postValue(Event(resource.data))
                    is Resource.ErrorResource -> errorLiveData.postValue(Event(resource.exception))
                    else -> {}
                }
            },
        )
    }
}
