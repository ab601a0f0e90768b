/*
 * Supplies the result key and the prepare and parse callbacks for the treatment-sync fragment
 * result, through a shared static instance. All getters return static constants, so every caller
 * gets the same key and the same two callbacks, whichever instance it holds.
 */
package com.zenrelin.data.treatment.fragmentresult;

import app.callback.ResultCallback;
import app.treatment.TreatmentSyncFragmentResultHandler;

public final class TreatmentSyncFragmentResult implements TreatmentSyncFragmentResultHandler {
    public static final TreatmentSyncFragmentResult instance = new TreatmentSyncFragmentResult();
    public static final ResultCallback prepareResultHandler = TreatmentSyncFragmentResultHandlerImpl$prepareResult$1.c;
    public static final ResultCallback parseResultHandler = TreatmentSyncFragmentResultHandlerImpl$parseResult$1.c;

    @Override
    public final ResultCallback getPrepareResult() {
        return prepareResultHandler;
    }

    @Override
    public final String getResultKey() {
        return "KEY_TREATMENT_SYNC_SUCCESS";
    }

    @Override
    public final ResultCallback getParseResult() {
        return parseResultHandler;
    }
}
