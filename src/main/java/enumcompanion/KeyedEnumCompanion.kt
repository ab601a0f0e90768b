/*
 * Reverse lookup from a key to a constant, searched over enumClass's constants.
 */
package enumcompanion

import enumkey.KeyedEnum

/**
 * Companion base for keyed enums: looks a constant up by its key, falling back to [default].
 */
open class KeyedEnumCompanion<E>(
    private val enumClass: Class<E>,
    private val default: E,
) where E : Enum<E>, E : KeyedEnum<*> {

    /**
     * Keys compare with ==, and on duplicate keys the first constant wins.
     */
    fun get(key: Any?): E =
        enumClass.enumConstants?.firstOrNull { it.key == key } ?: default
}
