package com.zenrelin.data.shop.model.product

import enumcompanion.KeyedEnumCompanion
import enumkey.KeyedEnum

enum class ProductType(override val key: String) : KeyedEnum<String> {
    UNDEFINED(""),
    GEL("Gel"),
    DEVICE("Device");

    /**
     * UNDEFINED, with an empty key, is the value passed to KeyedEnumCompanion.
     */
    companion object : KeyedEnumCompanion<ProductType>(ProductType::class.java, UNDEFINED)
}
