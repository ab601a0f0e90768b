package com.zenrelin.data.treatment

import app.logging.Logger
import result.ConfigResultFailure
import result.Result2

/**
 * Logs a failed load of all treatments and maps it to a [ConfigResultFailure].
 */
internal object AllTreatmentsErrorToResult : (Throwable) -> Result2<Nothing> {
    /**
     * Returns the failure as a value instead of rethrowing the exception.
     */
    override fun invoke(exception: Throwable): Result2<Nothing> {
        Logger.error(exception, message = "Could not fetch all treatments")
        return ConfigResultFailure(exception)
    }
}
