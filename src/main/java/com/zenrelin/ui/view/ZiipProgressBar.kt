/*
 * Spinner that shows ic_spinner and rotates it with rotate_around_center_from_top, keeping repeats
 * since repeat is true.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.util.AttributeSet
import com.zenrelin.R

class ZiipProgressBar(

    context: Context,
    attrs: AttributeSet?

) : AnimatedImageView(context, attrs) {

    override val animResId: Int = R.anim.rotate_around_center_from_top

    override val drawableResId: Int = R.drawable.ic_spinner

    init {
        repeat = true
    }

}
