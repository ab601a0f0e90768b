/*
 * Contract for reading a dynamic link from an Intent: resolveDeepLink reports through its two
 * callbacks, getDeepLink returns the kept link or null, and clearDeepLink drops it.
 */
package com.zenrelin.common.firebase.dynamiclinks.helper

import android.content.Intent
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel

/**
 * Reads the dynamic link an intent was opened with and keeps it until it is handled.
 */
interface DynamicLinkHelper {
    fun resolveDeepLink(
        intent: Intent,
        onNoDeepLink: Function0<Unit>,
        onError: Function1<Throwable, Unit>
    )

    fun getDeepLink(): DeepLinkDataRepoModel?

    fun clearDeepLink()
}
