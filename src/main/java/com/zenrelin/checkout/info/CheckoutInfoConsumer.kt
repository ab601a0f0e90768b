/*
 * Wraps a completion action as a result consumer and skips the action for failed card results.
 */
package com.zenrelin.checkout.info

import cardlist.CardListResult

/**
 * A save or delete call's result handler in CheckoutInfoViewModel; [kind] names the call
 * (0 delete address, 1 delete card, 2 create card, 3 update card, 4 save address). [onDone] runs
 * for every result but a card result that carries an error.
 */
class CheckoutInfoConsumer<T>(val kind: Int, private val onDone: () -> Unit) : (T) -> Unit {
    override fun invoke(result: T) {
        // A CardListResult with an error stops here; any other result, such as an address result,
        // reaches onDone.
        if ((result as? CardListResult)?.error != null) return
        onDone()
    }
}
