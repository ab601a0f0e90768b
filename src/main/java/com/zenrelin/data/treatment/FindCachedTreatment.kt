package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import io.reactivex.Observable
import result.ConfigResultFailure
import result.ConfigResultSuccess
import result.Result2

/**
 * Looks up [treatmentId] in the cached treatments and wraps it in a successful [Result2],
 * or in a failure when it is not cached.
 */
internal class FindCachedTreatment(
    private val repo: TreatmentRepository,
    val treatmentId: String
) : (Result2<*>) -> Observable<Result2<TreatmentRepoModel>> {
    /**
     * The incoming result is ignored and only the cache is searched. A missing cache gives the
     * same failure as an unknown id.
     */
    override fun invoke(result: Result2<*>): Observable<Result2<TreatmentRepoModel>> {
        val cachedTreatments = repo.featuredSubject.value

        val chosen = cachedTreatments?.find { model -> model.id == treatmentId }
        if (chosen != null) return Observable.just(ConfigResultSuccess(chosen))
        return Observable.just(ConfigResultFailure(
            IllegalArgumentException("Invalid treatment ID $treatmentId")
        ))
    }
}
