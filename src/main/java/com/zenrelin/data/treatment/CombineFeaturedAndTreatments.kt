package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.client.FeaturedRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentResponseRepoModel
import com.zenrelin.data.treatment.model.server.FeaturedNetModel
import com.zenrelin.data.treatment.model.server.UserTreatmentsResponseNetModel
import app.logging.Logger
import result.ConfigResultFailure
import result.Loading
import result.ConfigResultSuccess
import result.Result2

/**
 * Combines the all-treatments, featured id list and user treatment id list results
 * into a single [Result2] holding a [TreatmentResponseRepoModel].
 *
 * The first failure found is passed on; while any of the three is not yet a success
 * the combined result is [Loading].
 */
internal object CombineFeaturedAndTreatments : (Result2<*>, Result2<*>, Result2<*>) -> Result2<*> {
    override fun invoke(allTreatmentsResponse: Result2<*>, featuredIdListResponse: Result2<*>, userTreatmentIdListResponse: Result2<*>): Result2<*> {
        Logger.debug(
            "LOG combineLatest allTreatmentsResponse=$allTreatmentsResponse" +
            "\nfeaturedIdListResponse=$featuredIdListResponse" +
            "\nuserTreatmentIdListResponse=$userTreatmentIdListResponse"
        )

        // Failure wins over loading: one failed source fails the whole result even while others
        // are still loading.
        if (allTreatmentsResponse is ConfigResultFailure || featuredIdListResponse is ConfigResultFailure || userTreatmentIdListResponse is ConfigResultFailure) {
            // Takes the first failure in argument order; the fallback Throwable applies only when
            // that failure holds no exception.
            val exception = (allTreatmentsResponse as? ConfigResultFailure)?.exception
                ?: (featuredIdListResponse as? ConfigResultFailure)?.exception
                ?: (userTreatmentIdListResponse as? ConfigResultFailure)?.exception
                ?: Throwable("Error")

            return ConfigResultFailure(exception)
        } else if (allTreatmentsResponse !is ConfigResultSuccess<*> || featuredIdListResponse !is ConfigResultSuccess<*> || userTreatmentIdListResponse !is ConfigResultSuccess<*>) {
            // None failed and not all succeeded, so at least one of them is still loading
            return Loading
        }

        // From here all three are successes, so their values are cast to the expected types.
        val allTreatments = allTreatmentsResponse.value as List<TreatmentRepoModel>
        val userTreatments = userTreatmentIdListResponse.value as UserTreatmentsResponseNetModel

        // Keeps the user's order and drops ids missing from all treatments, e.g. ids [a, x, b]
        // with x unknown give [a, b].
        val userTreatmentsList = userTreatments.treatmentList
            .map { userTreatment -> userTreatment.treatmentId }
            .mapNotNull { id -> allTreatments.find { treatment -> treatment.id == id } }
        val filters = userTreatments.filters

        // Featured entries with an unknown treatment id are dropped; each kept one pairs its label
        // with the full treatment.
        val featuredTreatmentsList = (featuredIdListResponse.value as List<FeaturedNetModel>).toList()
            .mapNotNull { featuredTreatment ->
                allTreatments.find { treatment -> treatment.id == featuredTreatment.treatment_id }?.let { FeaturedRepoModel(featuredTreatment.label, it) }
            }

        val treatmentResponse = TreatmentResponseRepoModel(userTreatmentsList, filters, featuredTreatmentsList)
        return ConfigResultSuccess(treatmentResponse)
    }
}
