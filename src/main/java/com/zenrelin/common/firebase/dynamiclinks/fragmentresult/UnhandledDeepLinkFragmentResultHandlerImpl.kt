/*
 * Wraps a required deep-link model in a Bundle and unwraps it, under a request key that differs
 * from the treatment handler's.
 */
package com.zenrelin.common.firebase.dynamiclinks.fragmentresult

import android.os.Bundle
import android.os.Parcelable
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel

object UnhandledDeepLinkFragmentResultHandlerImpl : UnhandledDeepLinkFragmentResultHandler {

    override val requestKey = "KEY_DEEP_LINK_UNHANDLED_LINK"

    /**
     * Unlike the treatment handler, this throws when the entry is missing (!!) or holds another
     * type (cast), so only bundles built by prepareResult should reach it.
     */
    override val parseResult = { bundle: Bundle ->
        bundle.getParcelable<Parcelable>(KEY_DEEP_LINK_RESULT)!! as DeepLinkDataRepoModel
    }

    override val prepareResult = { deepLink: DeepLinkDataRepoModel ->
        Bundle().apply {
            putParcelable(KEY_DEEP_LINK_RESULT, deepLink)
        }
    }

    private const val KEY_DEEP_LINK_RESULT = "KEY_DEEP_LINK_DATA"
}
