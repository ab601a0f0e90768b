/*
 * Resolves a Firebase Dynamic Link from an incoming intent and keeps its data in
 * DeepLinkRepository, which is the one store that getDeepLink reads and clearDeepLink resets.
 * resolveDeepLink only starts an asynchronous task, so the repository changes only inside the
 * success listener, and getDeepLink returns the earlier value until that listener runs.
 */
package com.zenrelin.common.firebase.dynamiclinks.helper.impl

import android.content.Context
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.zenrelin.common.firebase.dynamiclinks.helper.DynamicLinkHelper
import com.zenrelin.data.deeplink.DeepLinkRepository
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.Optional

internal class DynamicLinkHelperImpl(context: Context, private val deepLinkRepository: DeepLinkRepository) :
    DynamicLinkHelper {

    init {
        // Initialise Firebase Analytics for this context.
        FirebaseAnalytics.getInstance(context)
    }

    private val errorSubject = BehaviorSubject.createDefault(Optional.empty<Throwable>())

    init {
        // The derived observable is not kept.
        errorSubject.distinctUntilChanged { t1, t2 -> t1 != t2 }
    }

    override fun resolveDeepLink(
        intent: Intent,
        onNoDeepLink: Function0<Unit>,
        onError: Function1<Throwable, Unit>
    ) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener {
                if (it != null) {
                    // A result whose link is null stores null and drops any earlier deep link;
                    // clickTimestamp is turned into a Date as epoch milliseconds.
                    deepLinkRepository.deepLinkData = (
                        it.link?.let { link ->
                            DeepLinkDataRepoModel(
                                link,
                                it.redirectUrl,
                                Date(it.clickTimestamp),
                                it.minimumAppVersion,
                                it.extensions,
                                it.utmParameters
                            )
                        }
                    )
                }
                // This reads the repository back instead of the fresh result, so a null result
                // that leaves an earlier stored link in place does not trigger onNoDeepLink.
                if (getDeepLink() == null) onNoDeepLink.invoke()
            }.addOnFailureListener { onError.invoke(it) }
    }

    override fun getDeepLink(): DeepLinkDataRepoModel? =
        deepLinkRepository.deepLinkData

    override fun clearDeepLink() {
        // After this, getDeepLink returns null until a later resolveDeepLink stores a link.
        deepLinkRepository.deepLinkData = null
    }
}
