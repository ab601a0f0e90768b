/*
 * A Qualifier made from an ItemType's formatted name. Equality and hashing use only that string,
 * so two types that format to the same name are equal.
 */
package app.value

import format.TypeNameFormatter
import types.ItemType

class TypeValue(type: ItemType) : Qualifier {
    override val value: String = TypeNameFormatter.format(type)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        (other == null || this::class != other::class) -> false
        (value != (other as TypeValue).value) -> false
        else -> true
    }

    override fun hashCode(): Int = value.hashCode()

    /**
     * This string form adds a q: prefix and quotes, unlike TextValue.
     */
    override fun toString(): String = "q:'$value'"
}
