package com.zenrelin.data.deeplink.model

/**
 * Keys to parse url query parameters
 */
object Constant {
    /**
     * Value is looked up against DeepLinkType keys, e.g. open_treatment_details.
     */
    const val DEEP_LINK_QUERY_KEY_TYPE = "type"
    const val DEEP_LINK_QUERY_KEY_TREATMENT_ID = "treatment_id"
}
