package com.zenrelin.data.treatment

import app.logging.Logger
import result.ConfigResultFailure
import result.Result2

/**
 * Logs a failed combined treatments load and maps it to a [ConfigResultFailure].
 */
internal object FeaturedAndTreatmentsErrorToResult : (Throwable) -> Result2<Nothing> {
    /**
     * Logs the error and returns it as a failure value, so nothing is rethrown.
     */
    override fun invoke(exception: Throwable): Result2<Nothing> {
        Logger.error(
            exception,
            message = "Cannot find treatments"
        )

        return ConfigResultFailure(exception)
    }
}
