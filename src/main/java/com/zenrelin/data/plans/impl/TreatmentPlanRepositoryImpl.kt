/*
 * Coordinates treatment-plan data: it sets and deletes a plan through TreatmentPlanService, reads
 * the current plan and the plan list from UserRepository, and decides from local storage whether
 * the completed-day modal should appear. Each remote call maps its response with a mapper object
 * that receives this repository and the values captured before the request. Each call is then
 * shared and has its API errors turned into results by onApiErrorReturn. Setting a plan first
 * cancels the pending unique deletion work for the current user and clinic, and removeAll resets
 * the kept state on logout.
 */
package com.zenrelin.data.plans.impl

import com.zenrelin.analytics.Analytics
import androidx.work.WorkManager
import com.squareup.moshi.Moshi
import com.zenrelin.data.plans.local.source.TreatmentPlanLocalSourceImpl
import com.zenrelin.data.plans.net.model.net.request.TreatmentPlanUpdateRequestNetModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.net.ext.onApiErrorReturn
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import org.koin.android.ext.koin.androidContext
import com.zenrelin.data.plans.net.TreatmentPlanService
import result.Result2
import treatmentplan.mapper.TreatmentPlanMapper
import data.user.mapper.UserMapper
import com.zenrelin.data.user.model.user.UserRepository
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date

class TreatmentPlanRepositoryImpl(
    val treatmentPlanService: TreatmentPlanService,
    val mapper: TreatmentPlanMapper,
    val userMapper: UserMapper,
    val userRepository: UserRepository,
    val treatmentPlanLocalSource: TreatmentPlanLocalSourceImpl,
    val treatmentPlanDeletionWorker: PlansScopeHolder,
    val ioScheduler: Scheduler,
    val computationScheduler: Scheduler,
    val analytics: Analytics,
    moshi: Moshi
) {

    lateinit var cachedState: Disposable

    /**
     * Produces the JSON text of the deletion moment that is handed to
     * DeleteTreatmentPlanResponseMapper.
     */
    val dateAdapter = moshi.adapter(Date::class.java)
    /**
     * Emptied by removeAll.
     */
    val pendingItems = ArrayList<Any>()

    fun setTreatmentPlan(clinicId: String, timeInfo: ZonedDateTime): Observable<Result2<*>> {
        // Captured before the request, so the response mapper receives the plan as it was before
        // the update.
        val oldestCurrentTreatmentPlan = getCurrentTreatmentPlan()
        // Zone and offset are dropped, so two times with the same wall-clock reading in different
        // zones give the same id.
        val newTreatmentId = timeInfo.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        // With no signed-in user or no user id, nothing is cancelled, but the update request is
        // still sent.
        userRepository.getCurrentUser()?.id?.let { userId ->
            // Cancels the scheduled deletion work of this plan for the current user
            val context = treatmentPlanDeletionWorker.scope.androidContext()
            WorkManager.getInstance(context.applicationContext)
                .cancelUniqueWork("KEY_DELETE_TREATMENT_PLAN_" + userId.hashCode() + "_" + clinicId)
        }

        return treatmentPlanService.updateTreatmentPlan(
            request = TreatmentPlanUpdateRequestNetModel(
                clinicId,
                timeInfo
            )
        )
            .map(SetTreatmentPlanResponseMapper(this, oldestCurrentTreatmentPlan, newTreatmentId))
            .toObservable()
            .share()
            .onApiErrorReturn(SetTreatmentPlanErrorHandler(clinicId, timeInfo, this))
    }

    fun deleteTreatmentPlan(): Observable<Result2<*>> {
        val currentPlan = getCurrentTreatmentPlan()
        // The timestamp is taken when the method is called, not when the server answers.
        val utcIsoTime = dateAdapter.toJson(Date())
        return treatmentPlanService.deleteTreatmentPlan()
            .map(DeleteTreatmentPlanResponseMapper(this, currentPlan, utcIsoTime))
            .toObservable()
            .share()
            .onApiErrorReturn(DeleteTreatmentPlanErrorHandler(this))
    }

    fun getCurrentTreatmentPlan(): TreatmentPlanRepoModel? {
        return userRepository.getCurrentTreatmentPlan()
    }

    fun shouldShowCompletedTreatmentPlanDayModalObservable(): Observable<Boolean> {
        // Nothing is emitted until both sources have emitted once; after that, every new value
        // from either source is combined with the latest value of the other.
        return Observable.combineLatest(
            treatmentPlanLocalSource.lastShownCompletedTreatmentPlanDayModalInfoObservable()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            userRepository.observeUser()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler),
            ShouldShowCompletedTreatmentPlanDayModalCombiner
        )
    }

    fun clearLastShownCompletedDayModalInfo() {
        val editor = treatmentPlanLocalSource.preferences.edit()
        editor.remove("KEY_LAST_SHOWN_COMPLETED_TREATMENT_PLAN_DAY_MODAL_INFO")
        // commit() writes synchronously, so the key is gone when this returns; its boolean result
        // is ignored.
        editor.commit()
    }

    /** Forgets what was kept for the signed-in user, so the next user starts afresh (logout). */
    fun removeAll() {
        pendingItems.clear()
        clearLastShownCompletedDayModalInfo()
    }

    fun getTreatmentPlans(): Observable<Result2<*>> {
        // Emissions rejected by GetTreatmentPlansFilter never reach the flatMaps, and every
        // emission that passes runs GetTreatmentPlansFlatMap again.
        return userRepository.observeTreatmentPlans()
            .filter(GetTreatmentPlansFilter)
            .flatMap(GetTreatmentPlansFlatMap(this))
            .flatMap(GetTreatmentPlansMapper)
            .share()
            .onApiErrorReturn(GetTreatmentPlansErrorHandler(this))
    }
}
