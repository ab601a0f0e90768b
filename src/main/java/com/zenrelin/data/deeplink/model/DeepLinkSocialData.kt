/*
 * Parcelable optional title, description and image url; isEmpty is true only when all three are
 * null or blank, and it is not parceled.
 */
package com.zenrelin.data.deeplink.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkSocialData(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
) : Parcelable {

    @IgnoredOnParcel
    val isEmpty by lazy { title.isNullOrBlank() && description.isNullOrBlank() && imageUrl.isNullOrBlank() }
}
