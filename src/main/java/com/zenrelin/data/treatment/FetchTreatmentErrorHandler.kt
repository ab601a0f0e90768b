/*
 * Turns an error from looking up one treatment into a ConfigResultFailure, after logging it and
 * sending an analytics event that names the id.
 */
package com.zenrelin.data.treatment

import app.logging.Logger
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import result.ConfigResultFailure
import result.Result2

/**
 * Logs and tracks a failed treatment lookup and maps it to a [ConfigResultFailure].
 */
internal class FetchTreatmentErrorHandler(
    private val repo: TreatmentRepository,
    private val treatmentId: String
) : (Throwable) -> Result2<TreatmentRepoModel> {
    override fun invoke(exception: Throwable): Result2<TreatmentRepoModel> {
        Logger.error(
            exception,
            message = "Could not fetch treatment $treatmentId"
        )

        // The id follows "id" with no separator, so id 42 is tracked as "Cannot find treatment by
        // id42".
        repo.analytics.track("Cannot find treatment by id$treatmentId")

        return ConfigResultFailure(exception)
    }
}
