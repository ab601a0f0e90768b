package com.zenrelin.common.firebase.dynamiclinks.fragmentresult

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import fragmentresult.FragmentResultHandler

/**
 * The result of a deep link to a treatment: the loaded treatment, or null when it could not be
 * loaded.
 */
interface TreatmentDetailsFragmentResultHandler : FragmentResultHandler<TreatmentRepoModel?>
