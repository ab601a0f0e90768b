/*
 * Holds one received deep link and derives from its uri both the link type and a destination
 * object for that type. Both are lazy and left out of the parcel, so they are recomputed from
 * deepLinkUri after unparceling.
 */
package com.zenrelin.data.deeplink.model

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkDataRepoModel(
    val deepLinkUri: Uri,
    val redirectUrl: Uri?,
    val clickTimestamp: Date,
    val minimumAppVersion: Int,
    val extensions: Bundle?,
    val utmParameters: Bundle?,
) : Parcelable {
    @IgnoredOnParcel
    val destination: DeepLinkDestination by lazy {
        when (type) {
            DeepLinkType.OPEN_TREATMENT_DETAILS -> OpenTreatmentDetailsDeepLinkDestination(deepLinkData = this)
            else -> UndefinedDeepLinkDestination(deepLinkData = this)
        }
    }

    @IgnoredOnParcel
    val type: DeepLinkType by lazy {
        // A missing type query parameter is passed on as an empty string rather than null.
        DeepLinkType.get(
            deepLinkUri.getQueryParameter(
                Constant.DEEP_LINK_QUERY_KEY_TYPE,
            ) ?: "",
        )
    }
}
