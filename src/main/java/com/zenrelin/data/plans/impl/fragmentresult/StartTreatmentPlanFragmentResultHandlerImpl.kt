package com.zenrelin.data.plans.impl.fragmentresult

import android.os.Bundle

/**
 * No payload: an empty Bundle under requestKey signals success, and parsing ignores the Bundle's
 * contents.
 */
object StartTreatmentPlanFragmentResultHandlerImpl : StartTreatmentPlanFragmentResultHandler {
    override val requestKey: String get() = "KEY_START_TREATMENT_PLAN_SUCCESS"
    override val prepareResult: (Unit) -> Bundle get() = prepareResultFunction
    override val parseResult: (Bundle) -> Unit get() = parseResultFunction

    val prepareResultFunction: (Unit) -> Bundle = { Bundle() }

    val parseResultFunction: (Bundle) -> Unit = {}
}
