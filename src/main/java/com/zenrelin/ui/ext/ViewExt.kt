/*
 * Extension functions for Android views covering colors, margins, fade animations, visibility and
 * layout-driven size tracking. The size observers hook into layout-change listeners and keep the
 * last seen width and height in closure variables or shared Ref holders. They call back only when
 * the tracked value differs from the stored one. Listeners stay attached for the view's lifetime,
 * since nothing here removes them.
 */
package com.zenrelin.ui.ext

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

@ColorInt fun View.getThemedColor(@ColorRes id: Int): Int {
    val theme = context.theme
    // On API 23 and later, the color is resolved against this view's context theme, so themed
    // color state lists apply. Older levels fall back to the deprecated theme-less overload.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(
        id,
        theme
    ) else @Suppress(
        "DEPRECATION"
    ) resources.getColor(id)
}

/**
 * Uses the layout-direction-aware start/end margins. When the layout params are not
 * MarginLayoutParams, each margin counts as 0.
 */
fun View.getWidthWithMargins() = width + ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
    ?: 0) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

fun View.getHeightWithMargins() = height + ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
    ?: 0) + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

fun View.setInvisible(gone: Boolean = false) { visibility = if (gone) View.GONE else View.INVISIBLE }
fun View.setVisible() { visibility = View.VISIBLE }

fun View.fadeOut(gone: Boolean = false) {
    // The early return happens only when the view is both GONE and fully transparent. An INVISIBLE
    // view at alpha 0 still runs the animation again.
    if (visibility == View.GONE && alpha == 0f) return
    // Visibility is switched only in the end action, after the 300 ms fade has finished.
    animate().alpha(0f).setDuration(300).withEndAction { setInvisible(gone) }
}

fun View.fadeIn() {
    if (visibility == View.VISIBLE && alpha == 1f) return
    // Visibility is made VISIBLE in the start action so the alpha rise is actually seen.
    animate().alpha(1f).setDuration(300).withStartAction { setVisible() }
}

fun View.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

fun View.addOnLayoutChangeListenerAdapter(onLayoutChanged: (View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> onLayoutChanged(view) }
}

fun View.addOnSizeChangeListener(onSizeChanged: (view: View, newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) -> Unit) {
    // The baseline is the size at registration, so a layout that keeps that size reports nothing.
    // For example, going from 100x50 to 100x80 calls onSizeChanged(view, 100, 80, 100, 50).
    var oldWidth = width
    var oldHeight = height
    addOnLayoutChangeListenerAdapter { view ->
        val newWidth = view.width
        val newHeight = view.height
        if (oldWidth == newWidth && oldHeight == newHeight) return@addOnLayoutChangeListenerAdapter
        onSizeChanged(
            view,
            newWidth,
            newHeight,
            oldWidth,
            oldHeight
        )
        oldWidth = newWidth
        oldHeight = newHeight
    }
}

fun View.setOnClickListenerAdapter(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}

/**
 * Combines the sizes of [views] according to the given strategies and reports
 * (oldWidth, newWidth, oldHeight, newHeight) when either combined value changed.
 */
private fun updateDimensions(
    strategy: DependantDimensionStrategy,
    views: Array<out View>,
    heightStrategy: DependantDimensionStrategy,
    width: Ref.ObjectRef<Int?>,
    height: Ref.ObjectRef<Int?>,
    onDimensionChanged: (Int, Int, Int, Int) -> Unit,
) {
    val newWidth = when (strategy) {
        DependantDimensionStrategy.SUM -> views.sumOf { it.width }
        // MIN and MAX give null for an empty array, which the elvis below turns into 0. SUM
        // already yields 0.
        DependantDimensionStrategy.MIN -> views.minOfOrNull { it.width }
        DependantDimensionStrategy.MAX -> views.maxOfOrNull { it.width }
    } ?: 0
    val newHeight = when (heightStrategy) {
        DependantDimensionStrategy.SUM -> views.sumOf { it.height }
        DependantDimensionStrategy.MIN -> views.minOfOrNull { it.height }
        DependantDimensionStrategy.MAX -> views.maxOfOrNull { it.height }
    } ?: 0
    val oldWidth = width.element
    val oldHeight = height.element
    // A null old value means no earlier measurement, so the first call always reports, with 0 as
    // the old size.
    if (oldWidth == null || newWidth != oldWidth || oldHeight == null || newHeight != oldHeight) {
        onDimensionChanged(
            oldWidth ?: 0,
            newWidth,
            oldHeight ?: 0,
            newHeight
        )
    }
    // Stored unconditionally, so the next comparison uses the latest combined size.
    width.element = newWidth
    height.element = newHeight
}

fun observeHeightChanges(
    vararg views: View,
    onDimensionChanged: (oldHeight: Int, newHeight: Int) -> Unit
) {
    // The vararg array is copied, so later changes to the caller's array do not alter which views
    // are summed.
    val copy = views.copyOf()
    // Width changes alone are filtered out here; only a change in the summed height reaches the
    // callback.
    val onDifference = { _: Int, _: Int, oldHeight: Int, newHeight: Int ->
        if (oldHeight != newHeight) onDimensionChanged(oldHeight, newHeight)
    }
    val width = Ref.ObjectRef<Int?>()
    val height = Ref.ObjectRef<Int?>()
    val observer = { _: View ->
        updateDimensions(
            DependantDimensionStrategy.SUM,
            copy,
            DependantDimensionStrategy.SUM,
            width,
            height,
            onDifference
        )
    }
    copy.forEach { it.addOnLayoutChangeListenerAdapter(observer) }
    // Runs once right away to seed the Ref holders. With heights 40 and 60, this immediately
    // reports (0, 100).
    updateDimensions(DependantDimensionStrategy.SUM, copy, DependantDimensionStrategy.SUM, width, height, onDifference)
}

fun View.observeHeightDifference(
    vararg views: View,
    onHeightDifferenceChanged: (oldHeight: Int, newHeight: Int) -> Unit
) {
    val copy = views.copyOf()
    val onDifference = { _: Int, _: Int, oldHeight: Int, newHeight: Int ->
        if (oldHeight != newHeight) onHeightDifferenceChanged(oldHeight, newHeight)
    }
    val width = Ref.ObjectRef<Int?>()
    val height = Ref.ObjectRef<Int?>()
    // Size of this view minus the combined size of the dependent views.
    val updateDifferences = { _: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
        val viewsWidth = copy.sumOf { it.width }
        val viewsHeight = copy.sumOf { it.height }

        val newWidth = this@observeHeightDifference.width - viewsWidth
        val newHeight = this@observeHeightDifference.height - viewsHeight
        val oldWidth = width.element
        val oldHeight = height.element
        if (oldWidth == null || newWidth != oldWidth
            || oldHeight == null || newHeight != oldHeight
        ) {
            // Nothing is seeded before the first layout, so the first reported height is this
            // view's height minus the summed heights, with old 0. For example, 500 − (100 + 50)
            // gives (0, 350).
            onDifference(oldWidth ?: 0, newWidth, oldHeight ?: 0, newHeight)
            width.element = newWidth
            height.element = newHeight
        }
    }
    // The same nine-argument listener goes on this view and on each dependent view, so the
    // difference is recomputed when any of them is laid out.
    addOnLayoutChangeListener(updateDifferences)
    copy.forEach {
        it.addOnLayoutChangeListener(updateDifferences)
    }
}
