/*
 * Clickable span whose action depends on the constructor used. The fragment constructor sets kind
 * 0, so a click sends a support email through the fragment's context. The callback constructor
 * sets kind 1, so a click invokes the stored function.
 */
package com.zenrelin.checkout.order.summary

import android.content.Context
import android.view.View
import app.ui.spacing.UnderlinedClickableSpan
import kotlin.jvm.functions.Function0
import support.sendSupportEmail

class CheckoutLinkSpan : UnderlinedClickableSpan {
    private val kind: Int
    private val target: Any

    constructor(fragment: CheckoutOrderSummaryFragment, context: Context) : super(context) {
        this.kind = 0
        this.target = fragment
    }

    constructor(context: Context, onClick: Function0<*>) : super(context) {
        this.kind = 1
        this.target = onClick
    }

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                with(target as CheckoutOrderSummaryFragment) {
                    requireContext().sendSupportEmail()
                }
            }

            else -> {
                // Pending input events on the tapped widget are cancelled before the callback
                // runs.
                widget.cancelPendingInputEvents()
                (target as Function0<*>).invoke()
            }
        }
    }
}
