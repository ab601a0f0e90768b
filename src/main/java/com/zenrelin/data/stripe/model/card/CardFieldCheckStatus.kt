package com.zenrelin.data.stripe.model.card

import keyed.KeyedValue
import keyedenum.KeyedEnumCompanion

/**
 * Each constant carries a lowercase key string, so renaming a constant leaves its key unchanged.
 */
enum class CardFieldCheckStatus(override val key: String) : KeyedValue {
    PASS("pass"),

    FAIL("fail"),

    UNAVAILABLE("unavailable"),

    UNCHECKED("unchecked");

    companion object : KeyedEnumCompanion()
}
