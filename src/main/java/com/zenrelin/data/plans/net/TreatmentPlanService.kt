/*
 * Retrofit API for treatment plans: list, start and cancel. Each call is a Single that emits one
 * Response or an error.
 */
package com.zenrelin.data.plans.net

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.plans.net.model.net.request.TreatmentPlanUpdateRequestNetModel
import com.zenrelin.data.plans.net.model.net.response.TreatmentPlansResponseNetModel
import com.zenrelin.data.user.net.model.response.user.UserResponseNetModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT

interface TreatmentPlanService {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. The list comes
     * back wrapped in Response.
     */
    @GET("treatment_plans")
    fun getTreatmentPlans(): Single<Response<TreatmentPlansResponseNetModel>>

    /** Starts (or restarts) a plan for the signed-in user; the answer is the updated user. */
    @PUT("treatment_plan")
    fun updateTreatmentPlan(@Body request: TreatmentPlanUpdateRequestNetModel): Single<Response<UserResponseNetModel>>

    /** Ends the user's current plan; the answer is the updated user. */
    @DELETE("treatment_plan")
    fun deleteTreatmentPlan(): Single<Response<UserResponseNetModel>>
}
