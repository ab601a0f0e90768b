/*
 * Success mapper for cancelling a plan: it maps the user from the server's answer, saves it, sends
 * the cancel event and wraps the user as a success.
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

/** Saves the user the server answers with and reports which plan was cancelled, and when. */
internal class DeleteTreatmentPlanResponseMapper(
    private val repository: TreatmentPlanRepositoryImpl,
    private val currentPlan: TreatmentPlanRepoModel?,
    private val utcIsoTime: String
) : Function<Response<UserResponseNetModel>, Result2<*>> {

    override fun apply(response: Response<UserResponseNetModel>): Result2<*> {
        // The next line needs repository.userRepository to be a UserRepositoryImpl, and throws
        // ClassCastException otherwise. The user is saved before the event is sent.
        val user = repository.userMapper.toRepoModel(response.data.user)
        (repository.userRepository as UserRepositoryImpl).saveUser(user)
        // The plan named in the event is the one passed in, not one read from the answer.
        repository.analytics.trackWithMap(
            "Plan - Cancelled",
            AnalyticsClient.planProperties(currentPlan?.id, currentPlan?.name, utcIsoTime)
        )
        return ConfigResultSuccess(user)
    }
}
