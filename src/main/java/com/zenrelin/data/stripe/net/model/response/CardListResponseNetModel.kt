/*
 * Models a card list response whose cards default to an empty list when the key is absent.
 */
package com.zenrelin.data.stripe.net.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardListResponseNetModel(
    @Json(name = "cards")
    val cards: List<CardNetModel> = emptyList(),
)
