/*
 * Wraps the three View.MeasureSpec mode constants as an enum for readable branching.
 */
package com.zenrelin.ui.ext

import android.view.View

/**
 * The modes of a [View.MeasureSpec], each with its MeasureSpec constant in [mode].
 */
enum class MeasureMode(val mode: Int) {
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED),
    EXACTLY(View.MeasureSpec.EXACTLY),
    AT_MOST(View.MeasureSpec.AT_MOST),
}
