/*
 * Packs an optional treatment into a Bundle under one fixed key and reads it back, giving both
 * fragments one shared request key for this result.
 */
package com.zenrelin.common.firebase.dynamiclinks.fragmentresult

import android.os.Bundle
import android.os.Parcelable
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel

object OpenTreatmentDetailsDeepLinkFragmentResultHandlerImpl :
    TreatmentDetailsFragmentResultHandler {

    override val requestKey = "KEY_DEEP_LINK_OPEN_TREATMENT_DETAILS"

    /**
     * as? returns null when the entry is absent or holds another Parcelable type, which matches
     * the nullable value that prepareResult accepts.
     */
    override val parseResult = { bundle: Bundle ->
        bundle.getParcelable<Parcelable>(KEY_TREATMENT) as? TreatmentRepoModel
    }

    override val prepareResult = { treatment: TreatmentRepoModel? ->
        Bundle().apply {
            putParcelable(KEY_TREATMENT, treatment)
        }
    }

    private const val KEY_TREATMENT = "KEY_TREATMENT"
}
