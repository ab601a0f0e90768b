package com.zenrelin.common.firebase.dynamiclinks.helper.impl

import android.content.Context
import android.content.Intent
import bf.DeepLinkRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import d5.DeepLinkFailureListener
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import me.DynamicLinkHelper
import pa.FirebaseDynamicLinks
import te.Optional

internal class DynamicLinkHelperImpl(context: Context, private val deepLinkRepository: DeepLinkRepository) :
    DynamicLinkHelper {

    init {
        // Initialise Firebase Analytics for this context.
        FirebaseAnalytics.getInstance(context)
    }

    /**
     * Starts with an empty Optional, so every subscriber receives "no error" as its first value.
     */
    private val errorSubject = BehaviorSubject.createDefault(Optional<Throwable>(null))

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
                    // A result without a link stores null and replaces any earlier deep link; a
                    // null result leaves the stored one untouched.
                    deepLinkRepository.setDeepLink(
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
                if (getDeepLink() != null) onNoDeepLink.invoke()
            }.addOnFailureListener(DeepLinkFailureListener(this, onError))
    }

    /**
     * Reads through to the repository on each call; nothing is cached here.
     */
    override fun getDeepLink(): DeepLinkDataRepoModel? =
        deepLinkRepository.getDeepLink()

    override fun clearDeepLink() = deepLinkRepository.setDeepLink(null)
}
