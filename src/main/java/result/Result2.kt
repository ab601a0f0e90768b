/*
 * Loading, success or failure. The success and failure classes also expose their value under other
 * names.
 */
package result

/** Outcome of a data call: still loading, a success with its value, or a failure with its error. */
sealed class Result2<out T>

object Loading : Result2<Nothing>()

data class ConfigResultSuccess<out T>(val value: T) : Result2<T>() {
    /**
     * Another name for value.
     */
    val data: T get() = value
}

data class ConfigResultFailure(val exception: Throwable) : Result2<Nothing>() {
    /**
     * throwable and error both return exception.
     */
    val throwable: Throwable get() = exception
    val error: Throwable get() = exception
}
