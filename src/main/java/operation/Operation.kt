/*
 * Sealed, so a when over the three cases needs no else.
 */
package operation

/** State of a running operation: loading, succeeded with a value, or failed with an error. */
sealed class Operation<out T>

/**
 * Typed Nothing, so this one object fits every Operation<T>.
 */
object Loading : Operation<Nothing>()

data class Success<out T>(val value: T) : Operation<T>()

data class Failure(val error: Throwable) : Operation<Nothing>()
