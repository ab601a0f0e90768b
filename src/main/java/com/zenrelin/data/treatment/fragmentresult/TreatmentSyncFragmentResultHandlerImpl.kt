package com.zenrelin.data.treatment.fragmentresult

import android.os.Bundle
import tf.FragmentResultHandler

internal object TreatmentSyncFragmentResultHandlerImpl : FragmentResultHandler {

    override val resultKey: String
        get() = "KEY_TREATMENT_SYNC_SUCCESS"
    override val prepareResult: (Unit) -> Bundle = {
        Bundle().apply {
            // Always true; this result only ever signals success.
            putBoolean(resultKey, true)
        }
    }
    /**
     * Bundle contents are ignored.
     */
    override val parseResult: (Bundle) -> Unit = {}
}
