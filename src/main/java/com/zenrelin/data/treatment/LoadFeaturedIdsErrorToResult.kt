package com.zenrelin.data.treatment

import app.logging.Logger
import result.ConfigResultFailure
import result.Result2

/**
 * Logs a failed featured id list load and maps it to a [ConfigResultFailure].
 */
internal object LoadFeaturedIdsErrorToResult : (Throwable) -> Result2<Nothing> {
    /**
     * Logs the error, then hands it back as a failure value instead of rethrowing it.
     */
    override fun invoke(exception: Throwable): Result2<Nothing> {
        Logger.error(
            exception,
            message = "Could not fetch featured id list treatments"
        )

        return ConfigResultFailure(exception)
    }
}
