package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import io.reactivex.Observable
import state.StateEvent

/**
 * Returns the cached treatments, or loads all treatments from the treatment service,
 * maps them to client models and caches the result when it is not empty.
 */
internal class LoadAllTreatmentsOrFetch(
    private val repo: TreatmentRepository
) : (StateEvent<*>) -> Observable<List<TreatmentRepoModel>> {
    override fun invoke(stateEvent: StateEvent<*>): Observable<List<TreatmentRepoModel>> {
        val cachedTreatments = repo.featuredSubject.value

        // A null or an empty cache triggers a network load.
        if (!cachedTreatments.isNullOrEmpty()) return Observable.just(cachedTreatments)
        return repo.treatmentService.getAllTreatments()
            .map { response -> with(response.data) {
                val treatments = repo.treatmentModelMapper.map(treatments)

                // An empty response is not cached, so the next call fetches again instead of
                // reusing an empty list.
                if (treatments.isNotEmpty()) repo.featuredSubject.onNext(treatments)
                treatments
            } }
            .toObservable()
    }
}
