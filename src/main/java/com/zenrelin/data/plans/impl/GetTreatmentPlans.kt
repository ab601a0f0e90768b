/*
 * Pieces of an Rx chain for the plan list, whose types line up in this order. A predicate keeps
 * only signed-in user events, a function fetches and maps the list for each such event, and a
 * mapper wraps each list as a success.
 */
package com.zenrelin.data.plans.impl

import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.ConfigResultSuccess
import result.Result2
import state.StateEvent

/** Plans are fetched only while somebody is signed in. */
internal object GetTreatmentPlansFilter : Predicate<StateEvent<UserLocalModel?>> {
    /**
     * Signed-out events are dropped, so the fetch below never runs without a user.
     */
    override fun test(user: StateEvent<UserLocalModel?>) = user.value != null
}

/** Fetches the plan list for the signed-in user, read into the app's plan models. */
internal class GetTreatmentPlansFlatMap(
    private val repository: TreatmentPlanRepositoryImpl
) : Function<StateEvent<UserLocalModel?>, ObservableSource<List<TreatmentPlanRepoModel>>> {

    /**
     * The event's user is not read. Each passing event starts a new request, and its single answer
     * becomes an Observable.
     */
    override fun apply(user: StateEvent<UserLocalModel?>): ObservableSource<List<TreatmentPlanRepoModel>> =
        repository.treatmentPlanService.getTreatmentPlans()
            .map { response -> response.data.treatmentPlans.map { repository.mapper.toRepoModel(it) } }
            .toObservable()
}

/** Hands each fetched list on as a success. */
internal object GetTreatmentPlansMapper : Function<List<TreatmentPlanRepoModel>, ObservableSource<Result2<*>>> {
    /**
     * An empty list is still a success.
     */
    override fun apply(plans: List<TreatmentPlanRepoModel>): ObservableSource<Result2<*>> =
        Observable.just(ConfigResultSuccess(plans))
}
