package com.zenrelin.data.treatment.fragmentresult

import fragmentresult.FragmentResultHandler

/**
 * The result sent when a treatment was synced to the device. It carries no value.
 */
interface TreatmentSyncFragmentResultHandler : FragmentResultHandler<Unit>
