package com.zenrelin.ui.dialog

import android.view.View
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment.SimpleDialogBuilder
import dialogtype.DialogButton
import dialogtype.DialogButtonType
import dialogtype.DialogConfirmed

/**
 * Dialog with top and bottom buttons. data is a plain field that BaseDialogFragment fills from
 * arguments or saved state.
 */
open class RegularDialogFragment<Data : Any?> :
    SimpleDialogFragment<Data, DialogConfirmed, DialogButton, SimpleDialogBuilder, ViewBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** region - data holder */
    override var data: Data? = null
    /**
     * Open so subclasses can supply their own type; getDialogType returns whatever this holds.
     */
    open val defaultDialogType: DialogConfirmed = DialogConfirmed()
    /**region functions*/

    override fun getDialogType(): DialogConfirmed = defaultDialogType
    /**
     * Only the two dialog button ids map to a button. Any other clickable view throws
     * NotImplementedError when tapped.
     */
    override fun resolveButton(view: View): DialogButton {
        return when (view.id) {
            R.id.btnDialogTop -> DialogButtonType.Top
            R.id.btnDialogBottom -> DialogButtonType.Bottom
            else -> throw NotImplementedError("handle another dialog button types")
        }
    }
}
