package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.server.UserTreatmentsResponseNetModel
import io.reactivex.Observable
import state.StateEvent

/**
 * Returns the cached user treatments when they hold any treatment and no network request
 * is forced, otherwise loads them from the treatment service and caches them.
 */
internal class LoadTreatmentIdsOrFetch(
    private val repo: TreatmentRepository,
    private val forceNetworkRequest: Boolean
) : (StateEvent<*>) -> Observable<UserTreatmentsResponseNetModel> {
    override fun invoke(stateEvent: StateEvent<*>): Observable<UserTreatmentsResponseNetModel> {
        val cachedUserTreatments = repo.userTreatmentsSubject.value

        // A cached response with a null or empty treatment list is fetched again, even if its
        // filters are set.
        if (!forceNetworkRequest && cachedUserTreatments != null && !cachedUserTreatments.treatmentList.isNullOrEmpty()) return Observable.just(cachedUserTreatments)
        return repo.treatmentService.fetchUserTreatments()
            .map { userTreatmentsResponse -> with(userTreatmentsResponse.data) {
                // Every response is cached, including one with no treatments; the check above
                // fetches that one again.
                repo.userTreatmentsSubject.onNext(this)
                this
            } }
            .toObservable()
    }
}
