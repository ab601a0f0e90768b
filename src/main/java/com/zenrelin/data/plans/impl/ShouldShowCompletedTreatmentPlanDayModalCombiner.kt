package com.zenrelin.data.plans.impl

import com.zenrelin.data.user.local.model.user.UserLocalModel
import io.reactivex.functions.BiFunction
import state.StateEvent
import java.util.Date

/**
 * True when the current plan has a completed day (all its treatments done) that the modal has not
 * been shown for yet; the last shown info is (plan id, day, time shown).
 */
internal object ShouldShowCompletedTreatmentPlanDayModalCombiner :
    BiFunction<StateEvent<Triple<String, Long, Date>?>, StateEvent<UserLocalModel?>, Boolean> {

    override fun apply(lastShown: StateEvent<Triple<String, Long, Date>?>, user: StateEvent<UserLocalModel?>): Boolean {
        val plan = user.value?.treatmentPlan ?: return false
        val completedDay = plan.days
            .filter { it.treatments.isNotEmpty() && it.remainingTreatments.isEmpty() }
            .maxByOrNull { it.day } ?: return false
        val shown = lastShown.value
        return shown == null || shown.first != plan.id || shown.second != completedDay.day
    }
}
