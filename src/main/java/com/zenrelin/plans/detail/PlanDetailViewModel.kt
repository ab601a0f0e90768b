/*
 * Holds the plan detail screen's state: the shown plan, the fetched treatments, loading, starting,
 * refreshing and error flags, and scroll and expansion values stored through the SavedStateHandle.
 * Derived LiveData combine these into a loading-overlay flag, a plan-with-treatments pair and a
 * content-ready flag. refreshContent loads treatments off the main thread and posts them.
 * startTreatmentPlan needs treatmentPlanLiveData to be set already; it saves the plan with the
 * current time and then refreshes.
 */
package com.zenrelin.plans.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.ui.ext.mediatorLiveData
import com.zenrelin.ui.viewModels.NoOpObserver
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.subscribeTracked
import io.reactivex.Scheduler
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel as Treatment
import savedstate.savedStateLiveData
import result.ConfigResultSuccess
import java.time.ZonedDateTime

internal class PlanDetailViewModel(
    savedStateHandle: SavedStateHandle,
    val treatmentPlanRepository: TreatmentPlanRepositoryImpl,
    private val treatmentRepository: TreatmentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler
) : SavedStateViewModel(savedStateHandle) {

    /**
     * Scroll positions start at 0 and are kept in saved state so the screen can restore them.
     */
    var appBarScrollOffset: Int by savedState(this, 0, null)
    var nestedScrollViewScrollY: Int by savedState(this, 0, null)

    /**
     * Starts at 4 lines and is kept in saved state across recreation.
     */
    val descriptionMaxLineCountLiveData: MutableLiveData<Int> by savedStateLiveData(this, this, 4)

    val treatmentPlanLiveData = MutableLiveData<TreatmentPlanRepoModel?>()
    val treatmentsLiveData = MutableLiveData<List<Treatment>>(listOf())
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable>()

    val isRefreshingLiveData = MutableLiveData<Boolean>()
    val isStartingLiveData = MutableLiveData<Boolean>()

    /**
     * True when either flag is true; a null flag counts as false.
     */
    val shouldShowLoadingOverlayLiveData =
        mediatorLiveData(isRefreshingLiveData, isLoadingLiveData) {
            isRefreshingLiveData.value == true || isLoadingLiveData.value == true
        }

    val isTreatmentsExpandedLiveData: LiveData<Boolean> by savedStateLiveData(this, this, false)

    /**
     * Emits null until a plan is set. A null treatment list becomes an empty list, so a plan with
     * no fetched treatments is paired with an empty list.
     */
    val treatmentPlanWithTreatmentsLiveData =
        mediatorLiveData(treatmentPlanLiveData, treatmentsLiveData) {
            treatmentPlanLiveData.value?.let { treatmentPlan ->
                treatmentPlan to treatmentsLiveData.value.orEmpty()
            }
        }

    val contentScrollLiveData = MutableLiveData<Int>()

    /**
     * True only when neither loading nor starting is true and no error is held. Once an error is
     * set, this stays false until the error value is cleared.
     */
    val contentStateLiveData =
        mediatorLiveData(isLoadingLiveData, isStartingLiveData, errorLiveData) {
            isLoadingLiveData.value != true &&
                isStartingLiveData.value != true &&
                errorLiveData.value == null
        }

    init {
        // Keeps the saved expanded state observed for the lifetime of the view model.
        isTreatmentsExpandedLiveData.observeTracked(NoOpObserver())
    }

    /**
     * Each call starts a new fetch, and its result replaces the whole treatment list.
     */
    fun refreshContent() {
        subscribeTracked(
            source = treatmentRepository
                .fetchAllTreatments()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            key = "fetch_treatment"
        ) { treatments ->
            // Answers come in on the computation scheduler, so the value is posted to the main thread.
            treatmentsLiveData.postValue(treatments)
        }
    }

    fun startTreatmentPlan() {
        treatmentPlanLiveData.value?.let { treatmentPlan ->
            val treatmentPlanId = treatmentPlan.id ?: return
            // Treatments are refreshed after any result, successful or not, before the success
            // check.
            subscribeTracked(
                source = treatmentPlanRepository
                    .setTreatmentPlan(treatmentPlanId, ZonedDateTime.now())
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler),
                key = "set_treatment_plan"
            ) { result ->
                refreshContent()
                // A started plan tells the screen to hand the start-plan result back and leave.
                if (result is ConfigResultSuccess<*>) contentScrollLiveData.postValue(0)
            }
        }
    }
}
