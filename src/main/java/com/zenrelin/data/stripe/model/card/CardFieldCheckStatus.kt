/*
 * Lists the four outcomes a card field check can report, each with a lowercase string key, and
 * passes UNCHECKED to the keyed companion.
 */
package com.zenrelin.data.stripe.model.card

import enumcompanion.KeyedEnumCompanion
import enumkey.KeyedEnum

enum class CardFieldCheckStatus(override val key: String) : KeyedEnum<String> {
    PASS("pass"),

    FAIL("fail"),

    UNAVAILABLE("unavailable"),

    UNCHECKED("unchecked");

    companion object : KeyedEnumCompanion<CardFieldCheckStatus>(CardFieldCheckStatus::class.java, UNCHECKED)
}
