package com.zenrelin.data.user.impl

import androidx.work.m_2
import r8.s_2
import v8.e_2

/**
 * Adapts a single-argument function to the mapping, consumer and predicate callbacks;
 * [kind] selects the type the mapped result is cast to.
 */
class ActionWrapper(
    val kind: Int,
    val function: (Any?) -> Any?,
) :
    v8.d_2,
    e_2,
    v8.c_2 {

    /**
     * Kinds not listed here cast to Boolean; a result of another type throws ClassCastException,
     * while null passes every nullable cast.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0, 2, 4 -> function(p0) as I7.d_2?
        1, 3 -> function(p0) as s_2?
        6 -> function(p0) as m_2?
        15 -> function(p0)
        else -> function(p0) as Boolean?
    }

    override fun accept(p0: Any?) {
        when (kind) {
            7, 8 -> {
                function(p0)
            }

            else -> function(p0)
        }
    }

    /**
     * Unlike apply, a null result throws here.
     */
    override fun x(p0: Any): Boolean = function(p0) as Boolean
}
