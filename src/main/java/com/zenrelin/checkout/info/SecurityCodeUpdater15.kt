/*
 * Function reference bound to the checkout info fragment. Each card brand it receives is handed to
 * updateSecurityCode, so brand changes reach the security code field through this adapter.
 */
package com.zenrelin.checkout.info

import com.stripe.android.model.CardBrand
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SecurityCodeUpdater15(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<CardBrand, Any?> {
    override fun invoke(p1: CardBrand) {
        (receiver as CheckoutInfoFragment).updateSecurityCode(p1)
    }
}
