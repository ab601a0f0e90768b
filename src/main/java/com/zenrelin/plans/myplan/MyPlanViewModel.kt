/*
 * Holds the state of the user's current treatment plan as LiveData: the plan, which is null once
 * completed, paired with the loaded treatments, plus separate state holders for refresh, restart,
 * cancel and deletion. Each action runs a repository stream on the io scheduler, observes it on
 * the computation scheduler, and posts its states through subscribeFlowable into its own holder.
 * The cancel, deletion and restart holders drive both the loading overlay flag and the merged
 * content state, while refresh states go only to refreshStateLiveData. A modal for a completed
 * plan day is signalled by the repository and recorded as shown in preferences.
 */
package com.zenrelin.plans.myplan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import com.zenrelin.data.plans.impl.PlansScopeHolder
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.ui.viewModels.SavedStateViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import event.Event
import io.reactivex.BackpressureStrategy
import java.time.ZonedDateTime
import java.util.Date

internal class MyPlanViewModel(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val treatmentPlanRepository: TreatmentPlanRepositoryImpl,
    private val treatmentRepository: TreatmentRepository,
    private val treatmentPlanDeletionWorker: PlansScopeHolder,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) :
    SavedStateViewModel(savedStateHandle) {
    /**
     * Starts empty, and refreshCurrentPlan clears it again before each reload.
     */
    private val currentPlanListLiveData = MutableLiveData(emptyList<TreatmentRepoModel>())
    /**
     * Gives null when the user, the plan or an uncompleted plan is absent, so a finished plan
     * never reaches the screen state.
     */
    private val nonCompletedCurrentTreatmentPlanLiveData = (treatmentPlanRepository.userRepository as UserRepositoryImpl)
        .userDataObservable()
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
        .map { it.orElse(null) }
        .map { user -> user?.treatmentPlan?.takeIf { !it.isCompleted } }
    /**
     * Each source pairs its new value with the other source's latest value. A plan update before
     * any treatments load gives (plan, empty list).
     */
    val currentTreatmentPlanWithTreatmentsLiveData =
        MediatorLiveData<Pair<TreatmentPlanRepoModel?, List<TreatmentRepoModel>>>().also { mediator ->
            mediator.addSource(nonCompletedCurrentTreatmentPlanLiveData) {
                mediator.value = it to currentPlanListLiveData.value.orEmpty()
            }
            mediator.addSource(currentPlanListLiveData) { mediator.value = nonCompletedCurrentTreatmentPlanLiveData.value to it }
        }

    val refreshStateLiveData = MutableLiveData<Any>()
    val restartStateLiveData = MutableLiveData<Any>()
    val cancelStateLiveData = MutableLiveData<Any>()
    val deletionStateLiveData = MutableLiveData<Any>()
    private val errorLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()
    /**
     * The overlay is true while the value most recently set on cancel, deletion or restart is
     * non-null.
     */
    val shouldShowLoadingOverlayLiveData = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(cancelStateLiveData) { mediator.value = it != null }
        mediator.addSource(deletionStateLiveData) { mediator.value = it != null }
        mediator.addSource(restartStateLiveData) { mediator.value = it != null }
    }

    /**
     * Observers receive an Event of Unit, a bare signal to show the modal; false values never reach them.
     */
    val shouldShowCompletedTreatmentPlanDayModalEventLiveData = treatmentPlanRepository
        .shouldShowCompletedTreatmentPlanDayModalObservable()
        .subscribeOn(ioScheduler)
        .observeOn(computationScheduler)
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
        .let { source ->
            // Passes on only the emissions that ask for the modal
            MediatorLiveData<Boolean>().also { mediator ->
                mediator.addSource(source) { if (it) mediator.value = it }
            }
        }
        .map { Event(Unit) }

    /**
     * Whichever source changed last becomes the content state, so an action state can replace the
     * plan pair until the pair emits again.
     */
    val contentStateLiveData = MediatorLiveData<Any>().also { mediator ->
        mediator.addSource(currentTreatmentPlanWithTreatmentsLiveData) { mediator.value = it }
        mediator.addSource(deletionStateLiveData) { mediator.value = it }
        mediator.addSource(restartStateLiveData) { mediator.value = it }
        mediator.addSource(cancelStateLiveData) { mediator.value = it }
        mediator.addSource(errorLiveData) { mediator.value = it }
    }

    /**
     * Each posted state also updates the overlay flag and the content state through
     * cancelStateLiveData.
     */
    fun cancelCurrentTreatmentPlan() {
        treatmentPlanRepository
            .deleteTreatmentPlan()
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeFlowable("cancel_treatment_plan") { state -> cancelStateLiveData.postValue(state) }
    }

    /**
     * Returns null both when there is no current plan and when the current plan is completed.
     */
    fun getCurrentTreatmentPlan() = treatmentPlanRepository.getCurrentTreatmentPlan()?.takeIf {
        !it.isCompleted
    }

    /**
     * Posts an empty list first so the pair shows no treatments during the reload. zip then posts
     * the treatments only after both the user refresh and the treatment fetch have emitted.
     */
    fun refreshCurrentPlan() {
        currentPlanListLiveData.postValue(emptyList())

        // Reloads the user together with all treatments
        Observable
            .zip(
                (treatmentPlanRepository.userRepository as UserRepositoryImpl)
                    .refreshUser()
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler),
                treatmentRepository
                    .fetchAllTreatments()
                    .subscribeOn(ioScheduler)
                    .observeOn(computationScheduler),
                { _, treatments -> currentPlanListLiveData.postValue(treatments) }
            )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeFlowable("refresh_current_plan") { state -> refreshStateLiveData.postValue(state) }
    }

    /**
     * Does nothing when there is no current plan. Otherwise it passes the plan's id and the
     * current time to setTreatmentPlan, and the states drive the overlay through
     * restartStateLiveData.
     */
    fun restartCurrentTreatmentPlan() {
        treatmentPlanRepository.getCurrentTreatmentPlan()?.id?.let { treatmentPlanId ->
            treatmentPlanRepository.setTreatmentPlan(
                clinicId = treatmentPlanId,
                timeInfo = ZonedDateTime.now()
            )
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .subscribeFlowable("set_treatment_plan") { state -> restartStateLiveData.postValue(state) }
        }
    }

    /**
     * Writes a record only when the current plan has a lastCompletedNonEmptyDay. A plan "p1" at
     * day 3, written at time 1000 ms, stores "p1 3 1000".
     */
    fun markCompletedTreatmentPlanDayModalShown() {
        treatmentPlanRepository.getCurrentTreatmentPlan()?.let {
            it.lastCompletedNonEmptyDay?.apply {
                // Inside apply, it still refers to the plan from the outer let, while day is read
                // from lastCompletedNonEmptyDay.
                val treatmentPlanId: String = it.id
                val treatmentPlanDay = day
                val date = Date()
                // Stored as "<plan id> <day> <time in millis>"
                val editor = treatmentPlanRepository.treatmentPlanLocalSource.preferences.edit()
                editor.putString(
                    "KEY_LAST_SHOWN_COMPLETED_TREATMENT_PLAN_DAY_MODAL_INFO",
                    "$treatmentPlanId $treatmentPlanDay ${date.time}"
                )
                // commit writes synchronously on the calling thread, unlike apply.
                editor.commit()
            }
        }
    }
}
