/*
 * Handles an editor action from a text field for the checkout info fragment: on the Done action it
 * hides the keyboard, runs the fragment's input check and consumes the event.
 */
package com.zenrelin.checkout.info

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.zenrelin.ui.ext.hideKeyboard
import kotlin.jvm.internal.Lambda

internal class ActionDoneListener(private val fragment: CheckoutInfoFragment) :
    Lambda<Boolean>(3),
    Function3<TextView?, Int?, KeyEvent?, Boolean> {
    override fun invoke(view: TextView?, actionId: Int?, event: KeyEvent?): Boolean =
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                fragment.hideKeyboard()
                fragment.isInputValid()
                // Returning true marks Done as handled, while every other action returns false so
                // the default handling still runs.
                true
            }
            else -> false
        }
}
