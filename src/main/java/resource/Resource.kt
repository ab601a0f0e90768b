/*
 * Sealed, so a when over the three nested cases needs no else.
 */
package resource

/**
 * The state of a single request: loading, then its data or its error.
 */
sealed class Resource<out T> {
    data class SuccessResource<out T>(val data: T) : Resource<T>()

    /**
     * One shared object, usable as any Resource<T> because it is typed Nothing.
     */
    object LoadingResource : Resource<Nothing>()

    data class ErrorResource(val exception: Throwable) : Resource<Nothing>()
}
