/*
 * View and Context helpers for layout and size listeners, color lookup, sizes including margins,
 * visibility, combined dimension reporting, clamped interpolation and haptic feedback. Size and
 * dimension reporting keep the last values in Ref holders and call back only when these change.
 * Haptics obey the system haptic setting and pick the vibrate call by API level.
 */
package com.zenrelin.ui.ext

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.core.content.res.ResourcesCompat
import androidx.core.math.MathUtils
import kotlin.jvm.internal.Ref

fun View.setOnLayoutChangeListener(listener: (View) -> Unit) {
    // Each call adds another listener and replaces none.
    addOnLayoutChangeListener(LayoutChangeListener(listener))
}

fun View.addOnSizeChangeListener(listener: (view: View, width: Int, height: Int) -> Unit) {
    // Seeded with the size at registration, so the first layout reports only if it differs, e.g. a
    // 0x0 view laid out at 200x100.
    val width = Ref.IntRef().apply { this.element = this@addOnSizeChangeListener.width }
    val height = Ref.IntRef().apply { this.element = this@addOnSizeChangeListener.height }
    setOnLayoutChangeListener { view ->
        // Only report layouts that actually changed the size
        if (view.width != width.element || view.height != height.element) {
            width.element = view.width
            height.element = view.height
            listener(view, view.width, view.height)
        }
    }
}

@Suppress("DEPRECATION")
fun View.getColorCompat(@ColorRes color: Int): Int {
    // API 23 and later resolve the color against the view's theme.
    return if (Build.VERSION.SDK_INT >= 23) {
        ResourcesCompat.getColor(resources, color, context.theme)
    } else {
        resources.getColor(color)
    }
}

/**
 * Margins count only when layoutParams are MarginLayoutParams, otherwise 0; e.g. height 100, top
 * 8, bottom 4 gives 112.
 */
fun View.getOuterHeight() = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
        ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

fun View.getOuterWidth() = width + ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
        ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

fun View.hide() {
    visibility = View.GONE
}

/**
 * Combines the sizes of [views] by the given strategies and reports them to [listener]
 * when they differ from the last reported ones.
 */
fun notifyDimensionChanged(
    widthStrategy: DependantDimensionStrategy,
    views: Array<out View>,
    heightStrategy: DependantDimensionStrategy,
    lastWidth: Ref.ObjectRef<Int?>,
    lastHeight: Ref.ObjectRef<Int?>,
    listener: (oldWidth: Int, newWidth: Int, oldHeight: Int, newHeight: Int) -> Unit
) {
    // Ordinal 0 sums the sizes, 1 takes the largest, 2 the smallest
    val width = when (widthStrategy.ordinal) {
        0 -> views.sumOf { it.width }
        // An empty array makes max and min null, which the trailing elvis turns into 0, while
        // sumOf already gives 0.
        1 -> views.maxByOrNull { it.width }?.width
        2 -> views.minByOrNull { it.width }?.width
        else -> throw NoWhenBranchMatchedException()
    } ?: 0

    val height = when (heightStrategy.ordinal) {
        0 -> views.sumOf { it.height }
        1 -> views.maxByOrNull { it.height }?.height
        2 -> views.minByOrNull { it.height }?.height
        else -> throw NoWhenBranchMatchedException()
    } ?: 0

    // While the last values are null nothing matches, so the first call always reports, passing 0
    // as the old size.
    if (lastWidth.element == width && lastHeight.element == height) return

    listener(lastWidth.element ?: 0, width, lastHeight.element ?: 0, height)
    // Stored after the listener, so a second call with the same sizes is skipped.
    lastWidth.element = width
    lastHeight.element = height
}



// fadeIn, fadeOut, observeHeightChanges and observeHeightDifference repeated those of ViewExt.kt
// word for word in behaviour; the ViewExt.kt copies are the ones built.

fun View.setOnClick(listener: (view: View) -> Unit) {
    setOnClickListener(View.OnClickListener(listener))
}

fun View.show() {
    visibility = View.VISIBLE
}



/**
 * The fraction is clamped to 0..1: lerp(10, 20, 0.25) gives 12.5, and 1.5 clamps to give 20.
 */
fun lerp(start: Float, end: Float, fraction: Float) =
    start + MathUtils.clamp(fraction, 0f, 1f) * (end - start)

/**
 * Returns a Float despite the Int bounds: lerpInt(0.5f, 0, 10) gives 5.0.
 */
fun lerpInt(value: Float, @Px start: Int, @Px end: Int) =
    start + MathUtils.clamp(value, 0f, 1f) * (end - start)

fun Context.performHapticFeedback(haptic: HapticFeedbackType) {
    // A missing setting defaults to 1, so vibration happens unless haptic feedback is explicitly
    // turned off.
    val canVibrate = Settings.System.getInt(
        contentResolver,
        Settings.System.HAPTIC_FEEDBACK_ENABLED,
        1
    ) == 1

    if (canVibrate) {
        @Suppress("DEPRECATION") (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).run {
            // API 26 and later use a waveform with amplitudes; older versions accept only the
            // timings, so the amplitudes go unused there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrate(VibrationEffect.createWaveform(haptic.delays, haptic.amplitudes, haptic.repeat))
            } else {
                this.vibrate(haptic.delays, haptic.repeat)
            }
        }
    }
}

fun View.performViewHaptic(type: HapticFeedbackType) {
    context.performHapticFeedback(type)
}
