/*
 * Creates short Firebase Dynamic Links that open a treatment's details, and stores deep-link data
 * through a local config. A treatment id becomes a deep-link URI, which goes into a dynamic-link
 * builder together with the platform parameters and optional social tags. The builder's
 * asynchronous short-link task reports to a SingleEmitter, which is wrapped into an Observable of
 * Resource. Stored deep-link data is converted between local and repository models by the mapper
 * on every read and write.
 */
package com.zenrelin.data.deeplink.impl

import android.net.Uri

import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.zenrelin.data.deeplink.DeepLinkRepository
import com.zenrelin.data.deeplink.local.DeepLinkConfig
import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import com.zenrelin.data.deeplink.model.DeepLinkSocialData
import com.zenrelin.data.deeplink.model.DeepLinkType

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import resource.Resource
import timber.log.Timber

class DeepLinkRepositoryImpl(
    private val dynamicLinkDomainUrl: String,
    private val deepLinkBaseUrl: String,
    private val dynamicLinkAndroidParameters: DynamicLink.AndroidParameters,
    private val dynamicLinkIosParameters: DynamicLink.IosParameters,
    private val mapper: DeepLinkDataSource,
    private val deepLinkLocalSource: DeepLinkConfig,
) : DeepLinkRepository {

    /**
     * Each read maps the stored local model anew, and null stays null; assigning null clears the
     * stored value.
     */
    override var deepLinkData: DeepLinkDataRepoModel?
        get() = deepLinkLocalSource.deepLinkData?.let(mapper::toRepoModel)
        set(value) {
            deepLinkLocalSource.deepLinkData = value?.let(mapper::toLocalModel)
        }

    /**
     * Builds a short dynamic link that opens the given treatment, emitting
     * loading first, then success or error.
     */
    override fun createOpenTreatmentDetailsDeepLink(
        treatmentId: String,
        socialData: DeepLinkSocialData?,
    ): Observable<Resource<Uri>> =
        Single.create<Uri> { emitter ->
            buildShortDeepLink(this, treatmentId, socialData, emitter)
        }.toObservable()
            .map<Resource<Uri>> { uri: Uri -> Resource.SuccessResource(uri) }
            .startWith(Resource.LoadingResource)
            .onErrorReturn { exception: Throwable ->
                Timber.e(exception, "Cannot create deep link, exception = ${exception.message}")
                // Errors become an ErrorResource value, so subscribers see Loading and then Error,
                // and the stream completes normally instead of terminating with an error.
                Resource.ErrorResource(exception)
            }

    companion object {

        /**
         * Takes the repository as an explicit argument because it lives in the companion object
         * yet reads the instance's private configuration.
         */
        private fun buildShortDeepLink(
            repository: DeepLinkRepositoryImpl,
            treatmentId: String,
            socialData: DeepLinkSocialData?,
            emitter: SingleEmitter<Uri>,
        ) {

            val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()

            val domainUrl = repository.dynamicLinkDomainUrl

            // An empty dynamicLinkDomainUrl makes buildShortDynamicLink fail with "FDL domain is
            // missing".
            dynamicLinkBuilder.setDomainUriPrefix(domainUrl)

            val deepLink = Uri.parse(repository.deepLinkBaseUrl)
                .buildUpon()
                .appendQueryParameter("type", DeepLinkType.OPEN_TREATMENT_DETAILS.key)
                .appendQueryParameter("treatment_id", treatmentId)
                .build()

            dynamicLinkBuilder.setLink(deepLink)
            dynamicLinkBuilder.setAndroidParameters(repository.dynamicLinkAndroidParameters)
            dynamicLinkBuilder.setIosParameters(repository.dynamicLinkIosParameters)

            // A null socialData makes the comparison null == false, which is false, so the social
            // block is skipped just as it is for empty data.
            if (socialData?.isEmpty == false) {
                val socialParameters = DynamicLink.SocialMetaTagParameters.Builder()
                // A value that is null or blank after trimming is skipped, which leaves that tag
                // unset rather than set to whitespace.
                socialData.title?.trim()?.takeIf(CharSequence::isNotBlank)
                    ?.let { socialParameters.setTitle(it) }

                socialData.description?.trim()?.takeIf(CharSequence::isNotBlank)
                    ?.let { socialParameters.setDescription(it) }

                // If parsing throws, only the image is dropped, and the title and description are
                // still applied.
                socialData.imageUrl?.trim()?.takeIf(CharSequence::isNotBlank)
                    ?.let { runCatching { Uri.parse(it) }.getOrNull() }
                    ?.let { socialParameters.setImageUrl(it) }

                dynamicLinkBuilder.setSocialMetaTagParameters(socialParameters.build())
            }

            val task = dynamicLinkBuilder.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { shortDynamicLinkResult ->
                val shortLink = shortDynamicLinkResult.shortLink
                val flowChartLink = shortDynamicLinkResult.previewLink
                // Results that arrive after the subscriber disposed are ignored.
                if (!emitter.isDisposed) {
                    Timber.d("DYNAMIC LINK shortLink=$shortLink, flowchartLink=$flowChartLink")
                    // A success without a short link is still reported as an error, so the Single
                    // never emits null.
                    if (shortLink == null) {
                        emitter.onError(IllegalStateException("Cannot create dynamic link"))
                    } else {
                        emitter.onSuccess(shortLink)
                    }
                }
            }
            // tryOnError does not throw if the emitter is already disposed; it returns false
            // instead.
            task.addOnFailureListener { error -> emitter.tryOnError(error) }
        }
    }
}
