/*
 * Adapts a three-argument lambda to TextView.OnEditorActionListener; the lambda's Boolean decides
 * whether the action is consumed.
 */
package com.zenrelin.checkout.info

import android.view.KeyEvent
import android.widget.TextView

/**
 * EditText OnEditorActionListener with trailing lambda
 */
class EditorActionHandler(
    private val handler: (v: TextView?, actionId: Int, event: KeyEvent?) -> Boolean
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return handler(v, actionId, event)
    }
}
