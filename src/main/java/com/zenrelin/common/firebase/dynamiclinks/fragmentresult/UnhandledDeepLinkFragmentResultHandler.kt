package com.zenrelin.common.firebase.dynamiclinks.fragmentresult

import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import fragmentresult.FragmentResultHandler

/**
 * The result of a deep link that the app has no destination for: the whole deep link.
 */
interface UnhandledDeepLinkFragmentResultHandler : FragmentResultHandler<DeepLinkDataRepoModel>
