/*
 * Value wrapper with a flag that flips on the first consuming read.
 */
package event

/**
 * One-shot wrapper for a value handed from a view model to its view through LiveData:
 * the content is read once through [getContentIfNotHandled], [peekContent] reads it always.
 */
open class Event<out T>(val content: T) {

    /**
     * Only getContentIfNotHandled sets this, and it never returns to false.
     */
    var handled = false
        private set

    /**
     * Later calls return null, and a null content reads as null too.
     */
    fun getContentIfNotHandled(): T? =
        if (handled) {
            null
        } else {
            handled = true
            content
        }

    fun peekContent(): T = content
}
