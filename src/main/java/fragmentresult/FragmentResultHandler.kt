/*
 * Pairs a request key with the functions that write and read one result Bundle, so the sender and
 * the receiver share one format.
 */
package fragmentresult

import android.os.Bundle

/**
 * Describes one Fragment result: the request key it is sent under, how a value is put into the
 * result Bundle and how it is read back.
 */
interface FragmentResultHandler<T> {
    /**
     * key() returns this same value.
     */
    val requestKey: String
    val prepareResult: (T) -> Bundle
    val parseResult: (Bundle) -> T?

    fun key(): String = requestKey

    /**
     * Returns whatever parseResult gives, null included.
     */
    fun handle(bundle: Bundle): T? = parseResult(bundle)

    /** A result without a value is sent as an empty Bundle. */
    fun result(value: T?): Bundle = value?.let(prepareResult) ?: Bundle()
}
