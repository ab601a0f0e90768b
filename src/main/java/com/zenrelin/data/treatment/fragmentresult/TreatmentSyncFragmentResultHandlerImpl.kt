/*
 * Signals a successful treatment sync as a fragment result: a bundle holding true under the
 * request key.
 */
package com.zenrelin.data.treatment.fragmentresult

import android.os.Bundle

internal object TreatmentSyncFragmentResultHandlerImpl : TreatmentSyncFragmentResultHandler {

    override val requestKey: String
        get() = "KEY_TREATMENT_SYNC_SUCCESS"
    override val prepareResult: (Unit) -> Bundle = {
        Bundle().apply {
            putBoolean(requestKey, true)
        }
    }
    /**
     * Receivers learn only that the result arrived, because the bundle's contents are ignored.
     */
    override val parseResult: (Bundle) -> Unit = {}
}
