/*
 * A NestedScrollView that pins descendant views tagged "header" to the top of the visible area and
 * views tagged "footer" to its bottom by setting their translationY. Whenever this view's layout
 * changes, it walks the content child and records tagged views in two sorted maps keyed by their
 * offset in the content. Scrolling, focus changes, pre-draw passes and layout changes all call
 * updateStickyViews, which picks one header and one footer from those maps and shifts them. The
 * listeners are registered in onAttachedToWindow, so pinning starts only once the view is
 * attached.
 */
package com.zenrelin.ui.view

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.forEach
import androidx.core.widget.NestedScrollView
import com.zenrelin.R
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class StickyNestedScrollView
constructor(
    context: Context,
    attrs: AttributeSet
) : NestedScrollView(context, attrs), View.OnLayoutChangeListener, ViewTreeObserver.OnPreDrawListener {

    // Setting the listener re-runs the update so the divider state is applied at once; dividers
    // are toggled only while this is non-null.
    var onStickyHeaderListener: ToolbarMarker? = null
        set(value) {
            field = value
            updateStickyViews()
        }
    // Reused for both the descendant measurements and the visible-rect query, so its contents are
    // only meaningful right after each fill.
    private val scratchRect = Rect()
    // Sorted by top offset within the content, so floorEntry finds the last header already
    // scrolled past; two headers with the same top keep only the later one.
    private val headerViews = TreeMap<Int, View>()
    private val footerViews = TreeMap<Int, View>()
    // Holds the header chosen last time, so the dividers are toggled only when that choice
    // changes; the weak reference does not keep a removed view alive.
    private var stickyViewRef = WeakReference<View?>(null)

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateStickyViews()
    }

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int) {
        (getChildAt(0) as? ViewGroup)?.run {
            headerViews.clear()
            footerViews.clear()
            // Collects views tagged "header" or "footer", keyed by their offset within the content
            fun findStickyViews(view: View) {
                // A tag can combine "skip_elevation" with "header" or "footer"; elevation 1 with
                // no outline provider raises the view above its siblings without casting a shadow.
                val skipElevation = (view.tag as? String)?.contains("skip_elevation") ?: false
                when {
                    (view.tag as? String)?.contains("header") == true -> {
                        scratchRect.set(0, 0, 0, 0)
                        view.getDrawingRect(scratchRect)
                        // Converts to content coordinates, so a header's key equals the scrollY at
                        // which its top reaches the top edge.
                        offsetDescendantRectToMyCoords(view, scratchRect)
                        headerViews[scratchRect.top] = view
                        if (skipElevation) {
                            view.elevation = 1f
                            view.outlineProvider = null
                        }
                    }
                    (view.tag as? String)?.contains("footer") == true -> {
                        scratchRect.set(0, 0, 0, 0)
                        view.getDrawingRect(scratchRect)
                        offsetDescendantRectToMyCoords(view, scratchRect)
                        footerViews[scratchRect.bottom + this@StickyNestedScrollView.paddingTop] = view
                        if (skipElevation) {
                            view.elevation = 1f
                            view.outlineProvider = null
                        }
                    }
                    // Only untagged groups are searched further, so views inside a tagged header
                    // or footer are never collected.
                    view is ViewGroup -> view.forEach(::findStickyViews)
                }
            }
            forEach(::findStickyViews)
        } ?: return
        updateStickyViews()
    }

    override fun onPreDraw(): Boolean {
        updateStickyViews()
        return true
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateStickyViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a repeated attach from registering the listener twice.
        removeOnLayoutChangeListener(this)
        addOnLayoutChangeListener(this)
        viewTreeObserver.removeOnPreDrawListener(this)
        viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(this)
        super.onDetachedFromWindow()
    }

    // Pins the current header to the top and the current footer to the bottom of the visible area
    private fun updateStickyViews() {
        val top = scrollY
        getGlobalVisibleRect(scratchRect, Point(0, scratchRect.top))
        // Bottom is the content coordinate of the lower edge of the viewport, scrollY plus the
        // visible height.
        val bottom = top + abs(scratchRect.height())
        // Null when scrollY is above the first header, in which case every header is reset to its
        // layout position.
        headerViews.floorEntry(top).run {
            if (this?.value != stickyViewRef.get()) {
                if (onStickyHeaderListener != null) {
                    val nonSticky = headerViews.values.filter { it != this?.value }
                    this?.value?.findViewById<View>(R.id.dividerItemTreatmentDayHeader)?.isActivated = true
                    nonSticky.forEach {
                        it.findViewById<View>(R.id.dividerItemTreatmentDayHeader)?.isActivated = false
                    }
                }
                stickyViewRef = WeakReference(this?.value)
            }
            if (this == null) {
                headerViews.forEach {
                    if (it.value.translationY != 0f) {
                        it.value.translationY = 0f
                    }
                }
            } else {
                headerViews.forEach {
                    when (it.key) {
                        key -> {
                            // Example: header at 100, height 40, next header at 300, scrollY 280:
                            // diff 180, 320 > 300 gives nextOffset 20, translation 160, so the
                            // header's bottom meets the next header and it is pushed out. Clamping
                            // scrollY at 0 keeps overscroll from pulling it upward.
                            val diff = max(0, top) - this.key
                            val height = this.value.height
                            val next = headerViews.higherKey(key) ?: -1
                            val needsOffset = next != -1 && (top + height > next)
                            val nextOffset = if (needsOffset) top + height - next else 0
                            this.value.translationY = (diff - nextOffset).toFloat()
                        }
                        else -> if (it.value.translationY != 0f) {
                            it.value.translationY = 0f
                        }
                    }
                }
            }
        }
        // Picks the first footer whose key is at or below the viewport bottom, that is, the first
        // one not yet fully in view.
        footerViews.ceilingEntry(bottom).run {
            if (this == null) {
                footerViews.forEach {
                    if (it.value.translationY != 0f) {
                        it.value.translationY = 0f
                    }
                }
            } else {
                footerViews.forEach {
                    when (it.key) {
                        key -> {
                            // Example with zero top padding: footer key 900, height 50, bottom
                            // 700: diff 200. With no earlier footer inside the footer's pinned
                            // span the translation is -200, placing its bottom at 700. With an
                            // earlier footer key of 680, 650 < 680 gives nextOffset 30 and a
                            // translation of -170, so the footer sits just below the earlier one.
                            val diff = max(0, this.key - bottom)
                            val next = footerViews.lowerKey(key).takeIf { it != null && bottom - this.value.height < it } ?: -1
                            val needsOffset = next != -1
                            val nextOffset = if (needsOffset) next - (bottom - this.value.height) else 0
                            this.value.translationY = min(0f, nextOffset - diff.toFloat())
                        }
                        else -> if (it.value.translationY != 0f) {
                            it.value.translationY = 0f
                        }
                    }
                }
            }
        }
    }
}
