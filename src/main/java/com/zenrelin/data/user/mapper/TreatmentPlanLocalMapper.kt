/*
 * Two-way mapper for the stored treatment plan: toRepo turns epoch millis into Dates, toLocal
 * turns Dates back into millis, and every other field shown passes through unchanged. The modal
 * combiner calls toRepo to reach lastCompletedNonEmptyDay, so it depends on the days being mapped
 * here.
 */
package com.zenrelin.data.user.mapper

import com.zenrelin.data.user.local.model.treatmentplan.CompletedTreatmentInfoLocalModel
import com.zenrelin.data.user.local.model.treatmentplan.TreatmentPlanDayLocalModel
import com.zenrelin.data.user.local.model.treatmentplan.TreatmentPlanLocalModel
import com.zenrelin.data.user.model.treatmentplan.CompletedTreatmentInfoRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanDayRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import java.util.Date

/** Converts the stored treatment plan (times as epoch milliseconds) to and from the repo model. */
class TreatmentPlanLocalMapper {
    /**
     * Days and their completed treatments are mapped element by element, keeping their order. Null
     * start and end dates stay null, and e.g. a startDate of 1000L becomes Date(1000).
     */
    fun toRepo(local: TreatmentPlanLocalModel): TreatmentPlanRepoModel =
        TreatmentPlanRepoModel(
            id = local.id,
            name = local.name,
            summary = local.summary,
            description = local.description,
            imageUrl = local.imageUrl,
            startDate = local.startDate?.let { Date(it) },
            endDate = local.endDate?.let { Date(it) },
            utcOffset = local.utcOffset,
            days = local.days.map { day ->
                TreatmentPlanDayRepoModel(
                    day = day.day,
                    treatments = day.treatments,
                    remainingTreatments = day.remainingTreatments,
                    completedTreatments = day.completedTreatments.map {
                        // it.time must be a non-null Long here, so every stored completed
                        // treatment has a time.
                        CompletedTreatmentInfoRepoModel(it.id, it.name, Date(it.time))
                    }
                )
            },
            supportedDevices = local.supportedDevices
        )

    /**
     * Mirror of toRepo. A Date holds whole milliseconds, so toLocal(toRepo(x)) gives back the same
     * times.
     */
    fun toLocal(repo: TreatmentPlanRepoModel): TreatmentPlanLocalModel =
        TreatmentPlanLocalModel(
            id = repo.id,
            name = repo.name,
            summary = repo.summary,
            description = repo.description,
            imageUrl = repo.imageUrl,
            startDate = repo.startDate?.time,
            endDate = repo.endDate?.time,
            utcOffset = repo.utcOffset,
            days = repo.days.map { day ->
                TreatmentPlanDayLocalModel(
                    day = day.day,
                    treatments = day.treatments,
                    remainingTreatments = day.remainingTreatments,
                    completedTreatments = day.completedTreatments.map {
                        // it.time.time reads the Date's epoch milliseconds.
                        CompletedTreatmentInfoLocalModel(it.id, it.name, it.time.time)
                    }
                )
            },
            supportedDevices = repo.supportedDevices
        )
}
