/*
 * Repository contract: a pending deep link that can be read and written, and a call that builds a
 * treatment share link as an Observable of Resource states.
 */
package com.zenrelin.data.deeplink

import android.net.Uri
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import com.zenrelin.data.deeplink.model.DeepLinkSocialData
import io.reactivex.Observable
import resource.Resource

/**
 * The deep link the app was opened with (kept until handled) and the building of share links.
 */
interface DeepLinkRepository {
    var deepLinkData: DeepLinkDataRepoModel?

    fun createOpenTreatmentDetailsDeepLink(
        treatmentId: String,
        socialData: DeepLinkSocialData?,
    ): Observable<Resource<Uri>>
}
