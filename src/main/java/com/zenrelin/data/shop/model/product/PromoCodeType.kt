package com.zenrelin.data.shop.model.product

import enums.KeyedEnumParser
import keys.KeyedEnum

enum class PromoCodeType(private val key: String) : KeyedEnum {
    PERCENT_DISCOUNT("percentage"),
    ABSOLUTE_DISCOUNT("fixed_amount"),
    UNHANDLED("");

    override fun getKey() = key

    /**
     * UNHANDLED is given to the parser as its fallback value.
     */
    companion object : KeyedEnumParser<PromoCodeType>(PromoCodeType::class.java, UNHANDLED)
}
