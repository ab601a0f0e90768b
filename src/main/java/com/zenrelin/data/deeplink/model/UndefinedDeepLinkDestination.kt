/*
 * Destination chosen for any link whose type is not OPEN_TREATMENT_DETAILS, holding only the link
 * data.
 */
package com.zenrelin.data.deeplink.model

class UndefinedDeepLinkDestination(deepLinkData: DeepLinkDataRepoModel) : DeepLinkDestination(deepLinkData)
