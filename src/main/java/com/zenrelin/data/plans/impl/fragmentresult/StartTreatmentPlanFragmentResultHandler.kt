package com.zenrelin.data.plans.impl.fragmentresult

import fragmentresult.FragmentResultHandler

/** Tells the plans screen that a plan was started. */
interface StartTreatmentPlanFragmentResultHandler : FragmentResultHandler<Unit>
