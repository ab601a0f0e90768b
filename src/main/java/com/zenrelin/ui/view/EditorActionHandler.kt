/*
 * Forwards editor actions to the owner's listeners, passing the owner and action id; null
 * listeners returns false.
 */
package com.zenrelin.ui.view

import android.view.KeyEvent
import android.widget.TextView

class EditorActionHandler(private val owner: PasswordFieldLayout) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return owner.listeners?.onEditorAction(owner, actionId) ?: false
    }

}
