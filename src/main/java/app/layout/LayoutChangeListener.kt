/*
 * Handles layout changes, with the work chosen by type and target cast to match. Type 1 runs on
 * every layout: when the holder's anchor view is visible and has an overlay, it sizes the overlay
 * to the view's drawing rect and attaches it. Type 2 waits until the view has a nonzero size, then
 * removes itself and fixes the product info's minimum height at its current height. Any other type
 * removes itself on the first layout and selects page 0.
 */
package app.layout

import android.graphics.Rect
import android.view.View
import com.google.android.material.bottomappbar.BottomAppBar
import com.zenrelin.cart.databinding.ItemCartProductBinding
import com.zenrelin.ftue.WalkThroughPageListener
import com.zenrelin.ui.view.RoundedFrameLayout
import host.ViewHolderHost

class LayoutChangeListener<T>(
    private val type: Int,
    private val target: T,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (type) {
            0 -> {
                target as BottomAppBar.Behavior
                throw NullPointerException()
            }

            1 -> (target as ViewHolderHost).let { holder: ViewHolderHost ->
                if (holder.anchorView.visibility == View.VISIBLE) {
                    val view = holder.anchorView
                    val drawableOverlay = holder.overlay
                    if (drawableOverlay != null) {
                        val rect = Rect()
                        view.getDrawingRect(rect)
                        drawableOverlay.setBounds(rect)
                        drawableOverlay.attachTo(view, null)
                    }
                }
            }

            2 -> {
                val w = v.width
                val h = v.height
                // A view with zero width or height has not been measured yet, so its height would
                // not be a real value to pin.
                if (w != 0 && h != 0) {
                    v.removeOnLayoutChangeListener(this)
                    v as RoundedFrameLayout
                    val itemProductInfo = (target as ItemCartProductBinding).vgItemCartProductInfo
                    // Pinning the minimum height means later content changes cannot shrink the
                    // section below its first laid-out height.
                    itemProductInfo.minimumHeight = itemProductInfo.height
                }
            }

            else -> {
                // The listener is removed before the callback, so page 0 is selected on the first
                // layout only.
                v.removeOnLayoutChangeListener(this)
                (target as WalkThroughPageListener).onPageSelected(0)
            }
        }
    }
}
