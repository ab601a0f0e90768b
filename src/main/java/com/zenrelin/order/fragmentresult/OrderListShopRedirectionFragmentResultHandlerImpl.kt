/*
 * Sends a shop result with no data, as an empty Bundle under a fixed key, and discards any Bundle
 * it receives.
 */
package com.zenrelin.order.fragmentresult

import android.os.Bundle
import shopresult.ShopResultHandler

object OrderListShopRedirectionFragmentResultHandlerImpl: ShopResultHandler {

    override val requestKey: String
        get() = "KEY_ORDER_LIST_SHOP_REDIRECT_REQUEST"

    override val prepareResult: (Unit) -> Bundle = {
        Bundle()
    }

    override val parseResult: (Bundle) -> Unit = {
    }
}
