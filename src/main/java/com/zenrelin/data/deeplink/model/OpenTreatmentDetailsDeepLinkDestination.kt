/*
 * Destination for opening treatment details; the treatment id is read lazily from the uri's query,
 * or is empty when absent.
 */
package com.zenrelin.data.deeplink.model

class OpenTreatmentDetailsDeepLinkDestination(deepLinkData: DeepLinkDataRepoModel) : DeepLinkDestination(deepLinkData) {

    val treatmentId: String by lazy {
        deepLinkData.deepLinkUri.getQueryParameter(
            Constant.DEEP_LINK_QUERY_KEY_TREATMENT_ID,
        ) ?: ""
    }
}
