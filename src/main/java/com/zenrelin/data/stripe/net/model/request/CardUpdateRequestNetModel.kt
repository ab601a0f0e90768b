/*
 * Top-level card update body: a required card_id and an optional nested card block that defaults
 * to null.
 */
package com.zenrelin.data.stripe.net.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardUpdateRequestNetModel(
    @Json(name = "card_id")
    val paymentMethodId: String,

    @Json(name = "card")
    val card: CardUpdateRequestCardNetModel? = null,
)
