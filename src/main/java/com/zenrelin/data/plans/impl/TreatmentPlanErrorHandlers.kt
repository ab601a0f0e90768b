/*
 * Error handlers for the three plan calls. Each logs the error, sends a plan error event and
 * returns a failure result instead of throwing. The caller's stream therefore carries the error as
 * a value rather than ending.
 */
package com.zenrelin.data.plans.impl

import app.logging.Logger
import java.time.ZonedDateTime
import result.ConfigResultFailure
import result.Result2

/** A failed plan start is logged and reported, then handed on as a failure. */
internal class SetTreatmentPlanErrorHandler(
    private val clinicId: String,
    private val timeInfo: ZonedDateTime,
    private val repository: TreatmentPlanRepositoryImpl
) : (Throwable) -> Result2<*> {

    override fun invoke(error: Throwable): Result2<*> {
        // The log names the clinicId and the time; the event names only the clinicId.
        Logger.info(error, "Cannot set treatment plan $clinicId at $timeInfo")
        repository.analytics.trackTreatmentPlanError("Cannot set treatment plan $clinicId")
        // ConfigResultFailure keeps the original Throwable for whoever reads the result.
        return ConfigResultFailure(error)
    }
}

/** A failed plan cancel is logged and reported, then handed on as a failure. */
internal class DeleteTreatmentPlanErrorHandler(
    private val repository: TreatmentPlanRepositoryImpl
) : (Throwable) -> Result2<*> {

    override fun invoke(error: Throwable): Result2<*> {
        Logger.info(error, "Cannot delete treatment plan")
        repository.analytics.trackTreatmentPlanError("Cannot delete treatment plan")
        // Same shape as the other handlers: log, report, then wrap the error.
        return ConfigResultFailure(error)
    }
}

/** A failed plan list fetch is logged and reported, then handed on as a failure. */
internal class GetTreatmentPlansErrorHandler(
    private val repository: TreatmentPlanRepositoryImpl
) : (Throwable) -> Result2<*> {

    override fun invoke(error: Throwable): Result2<*> {
        Logger.info(error, "Cannot fetch treatment plans")
        repository.analytics.trackTreatmentPlanError("Cannot fetch treatment plans")
        return ConfigResultFailure(error)
    }
}
