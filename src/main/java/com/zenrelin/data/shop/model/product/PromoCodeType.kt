/*
 * Names the promo code discount kinds by string key.
 */
package com.zenrelin.data.shop.model.product

import enumcompanion.KeyedEnumCompanion
import enumkey.KeyedEnum

enum class PromoCodeType(override val key: String) : KeyedEnum<String> {
    PERCENT_DISCOUNT("percentage"),
    ABSOLUTE_DISCOUNT("fixed_amount"),
    UNHANDLED("");

    /**
     * The shared companion gets the enum class and UNHANDLED as its designated entry.
     */
    companion object : KeyedEnumCompanion<PromoCodeType>(PromoCodeType::class.java, UNHANDLED)
}
