/*
 * Supplies the result key and the prepare and parse callbacks for the start-treatment-plan
 * fragment result, through a shared static instance. Every getter returns a static constant, so
 * all callers get the same key string and the same two callback objects, whichever instance they
 * hold.
 */
package com.zenrelin.data.plans.impl.fragmentresult;

import app.callback.ResultCallback;
import app.plans.StartTreatmentPlanFragmentResultHandler;

public final class StartTreatmentPlanFragmentResult implements StartTreatmentPlanFragmentResultHandler {
    public static final StartTreatmentPlanFragmentResult instance = new StartTreatmentPlanFragmentResult();
    public static final ResultCallback prepareResultHandler = StartTreatmentPlanFragmentResultHandlerImpl$prepareResult$1.c;
    public static final ResultCallback parseResultHandler = StartTreatmentPlanFragmentResultHandlerImpl$parseResult$1.c;

    @Override
    public final ResultCallback getPrepareResult() {
        return prepareResultHandler;
    }

    @Override
    public final String getResultKey() {
        return "KEY_START_TREATMENT_PLAN_SUCCESS";
    }

    @Override
    public final ResultCallback getParseResult() {
        return parseResultHandler;
    }
}
