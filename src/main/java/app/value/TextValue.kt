/*
 * Wraps a plain string as a Qualifier whose string form is the value itself.
 */
package app.value

data class TextValue(override val value: String) : Qualifier {
    override fun toString(): String = value
}
