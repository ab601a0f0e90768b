package com.zenrelin.data.treatment

import app.logging.Logger
import result.ConfigResultFailure
import result.Result2

/**
 * Logs a failed user treatment id list load and maps it to a [ConfigResultFailure].
 */
internal object LoadTreatmentIdsErrorToResult : (Throwable) -> Result2<Nothing> {
    /**
     * Logs the error, then returns it as a failure value rather than rethrowing it.
     */
    override fun invoke(exception: Throwable): Result2<Nothing> {
        Logger.error(
            exception,
            message = "Could not fetch user treatment id list treatments"
        )

        return ConfigResultFailure(exception)
    }
}
