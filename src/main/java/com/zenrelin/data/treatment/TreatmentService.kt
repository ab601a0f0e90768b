/*
 * Declares the Retrofit endpoints for the featured treatment ids, the full treatment catalogue and
 * the user's own treatment list. Each call returns a Single with one Response whose payload may be
 * null, and TreatmentRepository handles that null with orEmpty.
 */
package com.zenrelin.data.treatment

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.treatment.model.server.AllTreatmentsResponseNetModel
import com.zenrelin.data.treatment.model.server.FeaturedTreatmentIdListResponseNetModel
import com.zenrelin.data.treatment.model.server.UserTreatmentsResponseNetModel
import retrofit2.http.GET
import io.reactivex.Single

interface TreatmentService {

    @GET("treatments_featured")
    fun fetchFeaturedTreatmentIds(): Single<Response<FeaturedTreatmentIdListResponseNetModel?>>

    @GET("treatments_all")
    fun fetchAllTreatments(): Single<Response<AllTreatmentsResponseNetModel?>>

    @GET("treatments_list")
    fun fetchUserTreatments(): Single<Response<UserTreatmentsResponseNetModel?>>
}
