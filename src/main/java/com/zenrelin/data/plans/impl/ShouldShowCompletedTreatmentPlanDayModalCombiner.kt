/*
 * Combines the last-shown record with the user's stored plan into one flag that says whether to
 * show the completed-day modal.
 */
package com.zenrelin.data.plans.impl

import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.mapper.TreatmentPlanLocalMapper
import io.reactivex.functions.BiFunction
import state.StateEvent
import java.util.Date

/**
 * True when the current plan has a completed day that the modal has not been shown for yet; the
 * last shown info is (plan id, day, time shown). The day is the plan's lastCompletedNonEmptyDay,
 * the one MyPlanViewModel.markCompletedTreatmentPlanDayModalShown stores.
 */
internal object ShouldShowCompletedTreatmentPlanDayModalCombiner :
    BiFunction<StateEvent<Triple<String, Long, Date>?>, StateEvent<UserLocalModel?>, Boolean> {

    override fun apply(lastShown: StateEvent<Triple<String, Long, Date>?>, user: StateEvent<UserLocalModel?>): Boolean {
        // With no plan, or no completed day, there is nothing to show.
        val plan = user.value?.treatmentPlan ?: return false
        val completedDay = TreatmentPlanLocalMapper().toRepo(plan).lastCompletedNonEmptyDay ?: return false
        val shown = lastShown.value
        // E.g. for shown ("p1", 3, t): plan p1 with completed day 3 gives false, and day 4 or plan
        // p2 gives true. The time is never compared.
        return shown == null || shown.first != plan.id || shown.second != completedDay.day
    }
}
