/*
 * Packs a card id into a Bundle for the KEY_CARD_LIST_REQUEST fragment result and reads it back,
 * with both sides sharing one private key.
 */
package com.zenrelin.cardlist.fragmentresult

import android.os.Bundle
import fragmentresult.FragmentResultHandler

object CardListFragmentResultHandlerImpl : FragmentResultHandler<String> {

    const val KEY_CARD_LIST_REQUEST = "KEY_CARD_LIST_REQUEST"
    private const val KEY_CARD_LIST_CARD_ID = "KEY_CARD_LIST_CARD_ID"

    override val requestKey: String
        get() = KEY_CARD_LIST_REQUEST

    override val parseResult: Bundle.() -> String?
        get() = {
            getString(KEY_CARD_LIST_CARD_ID)
        }

    override val prepareResult: (String?) -> Bundle
        get() = { cardId ->
            Bundle().apply {
                // A null id leaves the Bundle empty, so parseResult then returns null.
                cardId?.let { putString(KEY_CARD_LIST_CARD_ID, it) }
            }
        }
}
