/*
 * Wraps the user treatments response in a one-item Observable holding a ConfigResultSuccess.
 * CombineFeaturedAndTreatments casts its value back to UserTreatmentsResponseNetModel to read the
 * treatments and filters.
 */
package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.server.UserTreatmentsResponseNetModel
import io.reactivex.Observable
import result.ConfigResultSuccess
import result.Result2

/**
 * Wraps the user treatments response into a successful [Result2].
 */
internal object LoadTreatmentIdsToResult : (UserTreatmentsResponseNetModel) -> Observable<Result2<*>> {
    override fun invoke(userTreatmentsResponse: UserTreatmentsResponseNetModel): Observable<Result2<*>> {
        return Observable.just(ConfigResultSuccess(userTreatmentsResponse))
    }
}
