/*
 * Shimmer container that inflates layout_ziip_shimmer into itself, so the shimmer draws over those
 * views.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout
import com.zenrelin.R

class ZiipShimmerView(

    context: Context,
    attrs: AttributeSet?

) : ShimmerFrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.layout_ziip_shimmer, this)
    }

}
