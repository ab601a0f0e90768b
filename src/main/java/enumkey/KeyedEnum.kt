/*
 * Lets KeyedEnumCompanion find a constant by its key.
 */
package enumkey

/**
 * An enum constant identified by a key, e.g. the value of a query parameter.
 */
interface KeyedEnum<K> {
    val key: K
}
