/*
 * Provides a plain two-button confirmation dialog on top of SimpleDialogFragment, mapping the top
 * button to a positive result and the bottom button to a negative one. newInstance applies the
 * caller's lambda to a fresh SimpleDialogBuilder and stores it in the arguments, together with a
 * null data entry. BaseDialogFragment reads the data field and the dialog type when a button is
 * clicked or the dialog is dismissed.
 */
package com.zenrelin.ui.dialog

import android.view.View
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment.SimpleDialogBuilder
import android.os.Bundle
import buttons.DialogButton
import buttons.DialogButtonType
import com.zenrelin.ui.ext.putAny
import dialogs.DialogConfirmed

open class RegularDialogFragment<Data : Any?> :
    SimpleDialogFragment<Data, DialogConfirmed, DialogButton, SimpleDialogBuilder, ViewBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Returns a dialog set up by [builder]; builder and data go into arguments, so they
         * survive fragment recreation.
         */
        fun newInstance(builder: SimpleDialogBuilder.() -> Unit): RegularDialogFragment<Any?> {
            return RegularDialogFragment<Any?>().apply {
                arguments = Bundle().apply {
                    putAny(SimpleDialogFragment.EXTRA_KEY_BUILDER, SimpleDialogBuilder().apply(builder))
                    putAny(SimpleDialogFragment.EXTRA_KEY_DATA, null)
                }
            }
        }
    }

    /** region - data holder */
    override var data: Data? = null
    /**
     * Open so subclasses can report a different DialogConfirmed type; getDialogType returns this
     * value.
     */
    open val defaultDialogType: DialogConfirmed = DialogConfirmed()
    /**region functions*/

    override fun getDialogType(): DialogConfirmed = defaultDialogType
    /**
     * BaseDialogFragment.onClick calls this for every registered clickable view. Any view id other
     * than the two dialog buttons throws, so a subclass that registers more views must override
     * it.
     */
    override fun resolveButton(view: View): DialogButton {
        return when (view.id) {
            R.id.btnDialogTop -> DialogButtonType.POSITIVE
            R.id.btnDialogBottom -> DialogButtonType.NEGATIVE
            else -> throw NotImplementedError("handle another dialog button types")
        }
    }
}
