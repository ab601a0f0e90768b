/*
 * Storage contract for the single pending deep link, in its stored form.
 */
package com.zenrelin.data.deeplink.local

import com.zenrelin.data.deeplink.local.model.DeepLinkDataLocalModel

/**
 * The stored deep link; null when there is none.
 */
interface DeepLinkConfig {
    var deepLinkData: DeepLinkDataLocalModel?
}
