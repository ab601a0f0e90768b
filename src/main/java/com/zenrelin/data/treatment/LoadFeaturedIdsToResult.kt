/*
 * Wraps the featured list from LoadFeaturedIdsOrFetch in a one-item Observable holding a
 * ConfigResultSuccess, which CombineFeaturedAndTreatments reads as List<FeaturedNetModel>.
 */
package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.server.FeaturedNetModel
import io.reactivex.Observable
import result.ConfigResultSuccess
import result.Result2

/**
 * Wraps the featured treatment list into a successful [Result2].
 */
internal object LoadFeaturedIdsToResult : (List<FeaturedNetModel>) -> Observable<Result2<*>> {
    override fun invoke(featuredNetModels: List<FeaturedNetModel>): Observable<Result2<*>> {
        return Observable.just(ConfigResultSuccess(featuredNetModels))
    }
}
