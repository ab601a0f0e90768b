/*
 * Success mapper for starting a plan: it maps and saves the user from the answer, sends a start or
 * restart event, and returns the user's new plan.
 */
package com.zenrelin.data.plans.impl

import app.analytics.AnalyticsClient
import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import io.reactivex.functions.Function
import result.ConfigResultSuccess
import result.Result2

/**
 * Saves the user the server answers with and reports the plan start; starting the plan that was
 * already current counts as a restart.
 */
internal class SetTreatmentPlanResponseMapper(
    private val repository: TreatmentPlanRepositoryImpl,
    private val oldestCurrentTreatmentPlan: TreatmentPlanRepoModel?,
    private val newTreatmentId: String
) : Function<Response<UserResponseNetModel>, Result2<*>> {

    override fun apply(response: Response<UserResponseNetModel>): Result2<*> {
        // The cast below needs a UserRepositoryImpl; any other type throws ClassCastException.
        val user = repository.userMapper.toRepoModel(response.data.user)
        (repository.userRepository as UserRepositoryImpl).saveUser(user)
        val plan = user.treatmentPlan
        // E.g. an old plan with id "a" and an answer whose plan id is "a" reports a restart; no
        // old plan, or a different id, reports a start.
        repository.analytics.trackWithMap(
            if (oldestCurrentTreatmentPlan != null && oldestCurrentTreatmentPlan.id == plan?.id) "Plan - Restarted" else "Plan - Started",
            AnalyticsClient.planProperties(plan?.id, plan?.name, newTreatmentId)
        )
        // The result holds the plan, which may be null, not the whole user the cancel mapper
        // returns.
        return ConfigResultSuccess(plan)
    }
}
