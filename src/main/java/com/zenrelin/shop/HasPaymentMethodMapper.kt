/*
 * Maps a CardListResult to true when it holds at least one card. A null or any other input fails
 * the cast and throws.
 */
package com.zenrelin.shop

import cardlist.CardListResult

/** Whether the customer has at least one saved card. */
object HasPaymentMethodMapper : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = (result as CardListResult).cards.isNotEmpty()
}
