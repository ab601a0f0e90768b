package com.zenrelin.ui.ext

import android.view.View
import android.view.ViewGroup

/** The child at [index], or null when there is no child there. */
fun ViewGroup.getChildAtOrNull(index: Int): View? =
    if (index in 0 until childCount) getChildAt(index) else null
