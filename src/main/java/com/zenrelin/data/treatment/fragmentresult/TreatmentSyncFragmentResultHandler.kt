/*
 * Handler contract with a Unit payload; implementers must supply both conversions.
 */
package com.zenrelin.data.treatment.fragmentresult

import android.os.Bundle
import fragmentresult.FragmentResultHandler

/**
 * The result sent when a treatment was synced to the device. It carries no value.
 */
interface TreatmentSyncFragmentResultHandler : FragmentResultHandler<Unit> {
    /**
     * Implementations must still build a Bundle, even an empty one.
     */
    override val prepareResult: (Unit) -> Bundle
    override val parseResult: (Bundle) -> Unit
}
