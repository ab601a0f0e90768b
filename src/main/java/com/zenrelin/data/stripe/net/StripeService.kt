/*
 * Retrofit API for payment cards; path ids are payment method ids.
 */
package com.zenrelin.data.stripe.net

import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.stripe.net.model.request.CardUpdateRequestNetModel
import com.zenrelin.data.stripe.net.model.response.CardListResponseNetModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's Stripe customer cards; every call answers with the customer's card list. */
interface StripeService {

    /**
     * A null customerId leaves the query out of the URL.
     */
    @GET("cards")
    fun getCards(@Query("customer_id") customerId: String?): Single<Response<CardListResponseNetModel>>

    /**
     * The payment method id is sent as a query parameter, and this POST has no body.
     */
    @POST("cards")
    fun createCard(@Query("payment_method_id") paymentMethodId: String): Single<Response<CardListResponseNetModel>>

    /**
     * The id placed in the path is a payment method id.
     */
    @DELETE("cards/{id}")
    fun deleteCard(@Path("id") paymentMethodId: String): Single<Response<CardListResponseNetModel>>

    /**
     * isDefault is sent as the text true or false.
     */
    @PUT("cards/{id}")
    fun setCardDefault(@Path("id") paymentMethodId: String, @Query("is_default") isDefault: Boolean): Single<Response<CardListResponseNetModel>>

    @PUT("cards")
    fun updateCard(@Body request: CardUpdateRequestNetModel): Single<Response<CardListResponseNetModel>>
}
