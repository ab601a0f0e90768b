/*
 * Holds the state of the plan list as LiveData: the user's current treatment plan, which is kept
 * only while it is not completed, the loaded plan list, and a content state that merges the list
 * with loading and error values. refreshContent clears the list and the selection, reloads the
 * user and the plans together, and posts the plans back. A change in the current plan or the
 * selection re-emits the latest list.
 */
package com.zenrelin.plans.list

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.setLiveValue
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.BackpressureStrategy
import result.ConfigResultSuccess

class PlanListViewModel(
    savedStateHandle: SavedStateHandle,
    private val treatmentPlanRepository: TreatmentPlanRepositoryImpl,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val userRepository: UserRepository,
) : SavedStateViewModel(savedStateHandle) {
    /**
     * Starts as null, and refreshContent resets it to null. Each change to it makes
     * treatmentPlansLiveData re-emit the current list.
     */
    private val selectedPlanLiveData: MutableLiveData<TreatmentPlanRepoModel?> = MutableLiveData(null)
    private val plansLiveData = MutableLiveData(emptyList<TreatmentPlanRepoModel>())
    /**
     * Maps the user stream from an Optional to a nullable value and keeps the plan only while
     * isCompleted is false. A completed plan, a user without a plan and an absent user all give
     * null.
     */
    val nonCompletedCurrentTreatmentPlanLiveData =
        (treatmentPlanRepository.userRepository as UserRepositoryImpl).userDataObservable().toFlowable(BackpressureStrategy.LATEST).toLiveData()
            .map { it.orElse(null) }
            .map { user -> user?.treatmentPlan?.takeIf { !it.isCompleted } }
    /**
     * Each of the three sources pushes the latest plansLiveData list. An update to the current
     * plan or the selection therefore re-delivers the same list, and a null list becomes empty.
     */
    val treatmentPlansLiveData = MediatorLiveData<List<TreatmentPlanRepoModel>>().apply {
        addSource(nonCompletedCurrentTreatmentPlanLiveData) { value = plansLiveData.value.orEmpty() }
        addSource(selectedPlanLiveData) { value = plansLiveData.value.orEmpty() }
        addSource(plansLiveData) { value = it.orEmpty() }
    }

    /**
     * zip waits for one item from each stream before it posts the plans. Non-success results from
     * getTreatmentPlans are dropped by ofType, so only a success can pair with the refreshed user.
     */
    fun refreshContent() {
        setLiveValue(treatmentPlansLiveData, emptyList<TreatmentPlanRepoModel>())
        selectedPlanLiveData.value = null
        // Clearing the list first means observers see an empty list until the zipped reload posts
        // new plans.
        plansLiveData.value = emptyList<TreatmentPlanRepoModel>()

        // Reloads the user together with the treatment plans
        Observable.zip(
            (treatmentPlanRepository.userRepository as UserRepositoryImpl).refreshUser()
                .subscribeOn(ioScheduler).observeOn(computationScheduler),
            treatmentPlanRepository.getTreatmentPlans().ofType(ConfigResultSuccess::class.java)
                .map { @Suppress("UNCHECKED_CAST") (it.data as List<TreatmentPlanRepoModel>) }
                .subscribeOn(ioScheduler).observeOn(computationScheduler),
            { _, plans -> plansLiveData.postValue(plans) }
        ).subscribeOn(ioScheduler).observeOn(computationScheduler)
            .subscribeFlowable("refresh_treatment_plans") { state -> loadingLiveData.postValue(state) }
    }

    private val loadingLiveData = MutableLiveData<Any>()
    private val errorLiveData = MutableLiveData<Any>()
    /**
     * Whichever of the plan list, a loading state or an error value was set last becomes the
     * content state.
     */
    val contentStateLiveData = MediatorLiveData<Any>().apply {
        addSource(treatmentPlansLiveData) { value = it }
        addSource(loadingLiveData) { value = it }
        addSource(errorLiveData) { value = it }
    }
}
