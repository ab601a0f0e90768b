/*
 * Adapts one of two callback shapes to View.OnLayoutChangeListener: a nine-argument function given
 * with a mode, or a single-view function that the second constructor stores with mode 2. The
 * stored function is kept untyped, and onLayoutChange casts it back according to mode. Modes 0 and
 * 1 forward all nine values, while any other mode passes only the view.
 */
package com.zenrelin.ui.ext

import android.view.View

class LayoutChangeListener : View.OnLayoutChangeListener {

    private val mode: Int
    /**
     * The function's real type is known only through mode, so the two fields must stay consistent.
     */
    private val target: Function<*>

    constructor(target: (View?, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit, mode: Int) {
        this.mode = mode
        this.target = target
    }

    constructor(listener: (View) -> Unit) {
        mode = 2
        this.target = listener

    }

    /**
     * The casts are unchecked, so a mode that does not match the stored function fails only when
     * it is invoked. In the single-view branch, a null view throws from the !! assertion.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                (target as (View?, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit)
                    .invoke(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
            1 -> {
                (target as (View?, Int, Int, Int, Int, Int, Int, Int, Int) -> Unit)
                    .invoke(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
            else -> {
                (target as (View) -> Unit).invoke(view!!)
            }
        }
    }
}
