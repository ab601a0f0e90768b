package com.zenrelin.data.user.impl

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2

/** Forwards both the mapping callback and the corruption callback to [function]. */
class CorruptionHandlerWrapper(kind: Int, val function: (Any?) -> Any?) : v8.d_2, a_2 {
    override fun apply(p0: Any?): Any? = function(p0)

    /**
     * The same function receives both mapped values and corruption exceptions, so it must accept
     * either.
     */
    override fun a(ex: CorruptionException?): Any? = function(ex)
}
