/*
 * Provides deep link access and treatment loading for DynamicLinkHandlerFragment. Requests are
 * tracked in one CompositeDisposable that onCleared clears, so callbacks stop once the view model
 * is cleared.
 */
package com.zenrelin.common.firebase.dynamiclinks

import androidx.lifecycle.SavedStateHandle
import com.zenrelin.common.firebase.dynamiclinks.helper.DynamicLinkHelper
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.ui.viewModels.SavedStateViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Backs [DynamicLinkHandlerFragment]: gives access to the stored deep link and loads the treatment
 * a link points to.
 */
class DynamicLinkHandlerViewModel internal constructor(
    private val treatmentRepository: TreatmentRepository,
    private val workScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    dynamicLinkHelper: DynamicLinkHelper,
    savedStateHandle: SavedStateHandle,
) : SavedStateViewModel(savedStateHandle) {

    /**
     * Exposes only reading and clearing the helper's stored deep link.
     */
    val deepLinkStore = DeepLinkStore(dynamicLinkHelper)

    private val requests = CompositeDisposable()

    /**
     * Loads the treatment once; the callbacks run on the UI scheduler.
     */
    fun getTreatmentDetail(
        id: String,
        onSuccess: (TreatmentRepoModel) -> Unit,
        onFailure: (Throwable) -> Unit,
    ) {
        // firstOrError takes the first treatment the repository emits and ends the subscription. A
        // stream that completes empty reaches onFailure with NoSuchElementException.
        requests.add(
            treatmentRepository.fetchTreatment(id)
                .firstOrError()
                .subscribeOn(workScheduler)
                .observeOn(uiScheduler)
                .subscribe({ onSuccess(it) }, { onFailure(it) })
        )
    }

    override fun onCleared() {
        // clear disposes pending requests but, unlike dispose, leaves the container usable.
        requests.clear()
        super.onCleared()
    }

    class DeepLinkStore(private val dynamicLinkHelper: DynamicLinkHelper) {
        fun get(): DeepLinkDataRepoModel? = dynamicLinkHelper.getDeepLink()

        fun clear() = dynamicLinkHelper.clearDeepLink()
    }
}
