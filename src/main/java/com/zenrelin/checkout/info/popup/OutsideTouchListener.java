/*
 * Consumes a touch only when its masked action is an outside-window event, so returning true marks
 * it handled; every other action is left to the view's normal handling.
 */
package com.zenrelin.checkout.info.popup;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int flags = AutocompletePredictionsListPopupWindow.DEFAULT_FLAGS;
        // 4 is MotionEvent.ACTION_OUTSIDE
        return event.getActionMasked() == 4;
    }
}
