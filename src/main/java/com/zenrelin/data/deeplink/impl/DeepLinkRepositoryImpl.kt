package com.zenrelin.data.deeplink.impl

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.zenrelin.data.deeplink.model.DeepLinkDataRepoModel
import com.zenrelin.data.deeplink.model.DeepLinkSocialData
import com.zenrelin.data.deeplink.model.DeepLinkType
import com.zenrelin.net.ext.onErrorToResource

import ih.m_2

import io.reactivex.internal.operators.observable.o_2
import io.reactivex.internal.operators.observable.p_2
import io.reactivex.internal.operators.single.SingleCreate

import pa.a_2
import pa.c_2
import pa.d_2

import t9.e_2

import x7.l_2

import bf.DeepLinkRepository
import cf.DeepLinkDataSource
import ef.DeepLinkConfig
import eg.Resource

class DeepLinkRepositoryImpl(
    private val dynamicLinkDomainUrl: String,
    private val deepLinkBaseUrl: String,
    private val dynamicLinkAndroidParameters: a_2,
    private val dynamicLinkIosParameters: c_2,
    private val mapper: DeepLinkDataSource,
    private val deepLinkLocalSource: DeepLinkConfig,
) : DeepLinkRepository {

    /**
     * Each read maps the stored model again. Assigning null clears the stored value.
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
    ): p_2<Resource<Uri>> =
        onErrorToResource(
            o_2<Uri, Resource<Uri>>(
                SingleCreate<Uri> { emitter ->
                    buildShortDeepLink(this, treatmentId, socialData, emitter)
                }.c(),
            ) { uri: Uri -> Resource.SuccessResource(uri) }
                .l(Resource.LoadingResource),
        ) { exception: Throwable ->
            zn.a_2.a.j(exception, "Cannot create deep link, exception = ${exception.message}")
            Resource.ErrorResource(exception)
        }

    companion object {

        private fun buildShortDeepLink(
            repository: DeepLinkRepositoryImpl,
            treatmentId: String,
            socialData: DeepLinkSocialData?,
            emitter: m_2<Uri>,
        ) {

            synchronized(d_2::class.java) {
                d_2.d(e_2.c())
            }

            val dynamicLinkBuilder = d_2.c().a()

            val params = dynamicLinkBuilder.b

            val domainUrl = repository.dynamicLinkDomainUrl

            if (domainUrl.matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")) || domainUrl.matches(
                    Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")
                )
            ) {
                params.putString(
                    "domain",
                    domainUrl.replace("https://", "")
                )
            }

            // This is set for every domain, so the check below fails only when
            // dynamicLinkDomainUrl is empty and no "dynamicLink" entry exists.
            params.putString("domainUriPrefix", domainUrl)

            // The query values are encoded by appendQueryParameter, e.g. treatmentId "42" adds
            // "&treatment_id=42" after the type key.
            val deepLink = Uri.parse(repository.deepLinkBaseUrl)
                .buildUpon()
                .appendQueryParameter("type", DeepLinkType.OPEN_TREATMENT_DETAILS.key)
                .appendQueryParameter("treatment_id", treatmentId)
                .build()

            val bundle = dynamicLinkBuilder.c
            bundle.putParcelable("link", deepLink)
            bundle.putAll(repository.dynamicLinkAndroidParameters.a)
            // iOS parameters are added after Android ones, so the iOS value wins on a shared key.
            bundle.putAll(repository.dynamicLinkIosParameters.a)

            if (kotlin.coroutines.e_2.l0(socialData?.isEmpty())) {
                val socialBundle = Bundle()
                // Social fields are trimmed, and blank ones are left out. The image is added only
                // if Uri.parse does not throw.
                socialData?.title?.trim()?.takeIf(CharSequence::isNotBlank)
                    ?.let { socialBundle.putString("st", it) }

                socialData?.description?.trim()?.takeIf(CharSequence::isNotBlank)
                    ?.let { socialBundle.putString("sd", it) }

                socialData?.imageUrl?.trim()?.takeIf(CharSequence::isNotBlank)
                    ?.let { runCatching { Uri.parse(it) }.getOrNull() }
                    ?.let { socialBundle.putParcelable("si", it) }

                // Added last, so these keys override any equal keys from the platform parameters.
                bundle.putAll(socialBundle)
            }

            // Validate the builder state before requesting the short link
            if (params.getString("apiKey") == null) {
                // This is thrown inside the create block, so subscribers receive it as an error,
                // not the caller.
                throw IllegalArgumentException("Missing API key. Set with setApiKey().")
            } else {
                params.putInt("suffix", 2)
            }

            val dynamicLinks = dynamicLinkBuilder.a
            val dynamicLink = params.getParcelable<Uri>("dynamicLink")
            if (TextUtils.isEmpty(params.getString("domainUriPrefix")) && dynamicLink == null) {
                throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
            }

            val task = dynamicLinks.a.b(1, qa.d_2.c_2(params))
            task.e(l_2.a) { shortDynamicLinkResult ->
                val shortLink = shortDynamicLinkResult.q()
                val flowChartLink = shortDynamicLinkResult.i()
                if (!emitter.d()) {
                    zn.a_2.a.a("DYNAMIC LINK shortLink=$shortLink, flowchartLink=$flowChartLink")
                    // A result without a short link is reported as an error instead of emitting
                    // null.
                    if (shortLink == null) {
                        emitter.e(IllegalStateException("Cannot create dynamic link"))
                    } else {
                        emitter.b(shortLink)
                    }
                }
            }
            task.s { error -> emitter.e(error) }
        }
    }
}
