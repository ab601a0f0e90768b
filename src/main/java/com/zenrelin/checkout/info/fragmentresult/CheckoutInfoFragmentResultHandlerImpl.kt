/*
 * Packs a checkout info type and a handled flag into a Bundle and reads them back, for passing as
 * a fragment result under requestKey; prepareResult and parseResult must use the same keys.
 */
package com.zenrelin.checkout.info.fragmentresult

import android.os.Bundle
import com.zenrelin.checkout.info.CheckoutFillInfoType
import enums.fromOrdinal
import fragmentresult.FragmentResultHandler

internal object CheckoutInfoFragmentResultHandlerImpl : FragmentResultHandler<Pair<CheckoutFillInfoType, Boolean>> {
    override val requestKey: String = "KEY_CHECKOUT_INFO_REQUEST"

    override val prepareResult: Pair<CheckoutFillInfoType, Boolean>.() -> Bundle = {
        val (type, result) = this
        Bundle().apply {
            // The type is stored as its ordinal, so reordering the enum's constants changes which
            // type a saved value maps back to.
            putInt("KEY_CHECKOUT_INFO_TYPE", type.ordinal)
            putBoolean("KEY_CHECKOUT_INFO_IS_HANDLED", result)
        }
    }

    override val parseResult: Bundle.() -> Pair<CheckoutFillInfoType, Boolean>? = {
        val type = CheckoutFillInfoType.values().fromOrdinal<CheckoutFillInfoType>(
            getInt("KEY_CHECKOUT_INFO_TYPE")
        )!!
        val parsedResult = getBoolean("KEY_CHECKOUT_INFO_IS_HANDLED", false)
        Pair(type, parsedResult)
    }
}
