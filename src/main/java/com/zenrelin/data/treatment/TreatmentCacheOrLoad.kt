package com.zenrelin.data.treatment

import io.reactivex.Observable
import result.ConfigResultSuccess
import result.Result2
import state.StateEvent

/**
 * Returns the cached treatments as a successful [Result2], or loads all
 * treatments when nothing is cached yet.
 */
internal class TreatmentCacheOrLoad(
    private val repo: TreatmentRepository
) : (StateEvent) -> Observable<Result2> {
    override fun invoke(stateEvent: StateEvent): Observable<Result2> {
        val cachedTreatments = repo.featuredSubject.value

        // A null or an empty cache both trigger a full load; only a non-empty list is reused.
        if (cachedTreatments?.isEmpty() == false) return Observable.just(ConfigResultSuccess(cachedTreatments))
        return repo.loadAllTreatments()
    }
}
