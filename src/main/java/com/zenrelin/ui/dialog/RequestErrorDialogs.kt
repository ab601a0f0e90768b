/*
 * Builds request error dialogs whose arguments hold a null data entry and a SimpleDialogBuilder.
 * The builder is prepared first with the default request-error settings and then with the caller's
 * changes.
 */
package com.zenrelin.ui.dialog

import android.os.Bundle
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment.SimpleDialogBuilder
import com.zenrelin.ui.ext.putAny

object RequestErrorDialogs {
    /**
     * Returns a request error dialog, with an ok button by default
     */
    fun newInstance(
        builder: SimpleDialogBuilder.() -> Unit,
    ): RequestErrorDialogFragment<Any?> {
        return RequestErrorDialogFragment<Any?>().apply {
            this.arguments = Bundle().apply {
                putAny(
                    SimpleDialogFragment.EXTRA_KEY_BUILDER,
                    SimpleDialogFragment.SimpleDialogBuilder().also {
                        // call default dialog builder
                        RequestErrorDialogFragment.defaultDialogBuilder.invoke(it)
                        // Runs after the defaults, so anything the caller sets wins. For example,
                        // setting cancelable = false here overrides the default true, while the
                        // title and ok button stay as set.
                        builder.invoke(it)
                    },
                )
                putAny(
                    SimpleDialogFragment.EXTRA_KEY_DATA,
                    null,
                )
            }
        }
    }
}
