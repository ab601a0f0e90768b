/*
 * Wraps loaded treatment client models in a one-item Observable holding a ConfigResultSuccess,
 * which CombineFeaturedAndTreatments later casts back to List<TreatmentRepoModel>.
 */
package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import io.reactivex.Observable
import result.ConfigResultSuccess
import result.Result2

/**
 * Wraps the loaded treatments into a successful [Result2].
 */
internal object AllTreatmentsToResult : (List<TreatmentRepoModel>) -> Observable<Result2<*>> {
    override fun invoke(treatmentRepoModels: List<TreatmentRepoModel>): Observable<Result2<*>> {
        // An empty list still becomes a success, not a failure.
        return Observable.just(
            ConfigResultSuccess(treatmentRepoModels)
        )
    }
}
