/*
 * Turns a possibly null CharSequence into a non-null String, for Kotlin and Java callers alike.
 */
package text

/**
 * Text of an edit field as a String; a field without text gives "".
 */
object EditableText {
    /**
     * Lets Java call EditableText.asString without going through INSTANCE.
     */
    @JvmStatic
    fun asString(text: CharSequence?): String = text?.toString().orEmpty()
}

/** The field text as a String, "" when there is none (same as [EditableText.asString]). */
fun CharSequence?.asString(): String = EditableText.asString(this)
