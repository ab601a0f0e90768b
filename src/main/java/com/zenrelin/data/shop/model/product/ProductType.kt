package com.zenrelin.data.shop.model.product

import e7.EnumCompanion
import h7.Keyed

enum class ProductType(override val key: String) : Keyed {
    UNDEFINED(""),
    GEL("Gel"),
    DEVICE("Device");

    /**
     * UNDEFINED, with an empty key, is the value passed to EnumCompanion.
     */
    companion object : EnumCompanion<ProductType>(ProductType::class.java, UNDEFINED)
}
