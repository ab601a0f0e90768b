/*
 * On each emitted Unit, it first sends a true fragment result and then runs the deep-link back
 * navigation.
 */
package com.zenrelin.checkout.info

import com.zenrelin.ui.ext.handleDeepLinkBack

internal class DeepLinkBackObserver(
    private val fragment: CheckoutInfoFragment,
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.sendFragmentResult(true)
        fragment.handleDeepLinkBack()
    }
}
