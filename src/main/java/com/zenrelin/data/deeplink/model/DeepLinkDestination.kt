/*
 * Sealed base for deep link destinations; its type is read straight through from the wrapped link
 * data.
 */
package com.zenrelin.data.deeplink.model

sealed class DeepLinkDestination(internal val deepLinkData: DeepLinkDataRepoModel) {
    val type: DeepLinkType by deepLinkData::type
}
