/*
 * Variant of RegularDialogFragment that reports a RequestErrorDialogType and keeps its data in its
 * own private field. defaultDialogBuilder holds the title, ok button and cancelable settings that
 * RequestErrorDialogs applies before the caller's own settings.
 */
package com.zenrelin.ui.dialog

import com.zenrelin.R
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment.SimpleDialogBuilder
import dialogs.DialogConfirmed
import dialogs.RequestErrorDialogType

open class RequestErrorDialogFragment<Data : Any?> :
    RegularDialogFragment<Data>() {
    companion object {
        val defaultDialogBuilder: (SimpleDialogBuilder) -> Unit = {
            it.titleResId = R.string.request_error
            it.topButtonResId = R.string.ok
            it.cancelable = true
        }
    }
    private val requestErrorDialogType = RequestErrorDialogType()
    private var data2: Data? = null
    override val defaultDialogType: DialogConfirmed
        get() = requestErrorDialogType

    /**
     * Backed by data2. BaseDialogFragment sets it in onCreate and reads it on click, on dismiss
     * and when saving state.
     */
    override var data: Data?
        get() = data2
        set(dataParam) {
            data2 = dataParam
        }
    override fun getDialogType(): RequestErrorDialogType = requestErrorDialogType
}
