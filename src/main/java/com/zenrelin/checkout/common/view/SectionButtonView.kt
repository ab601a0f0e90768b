/*
 * Shows a title, a description with an optional start drawable and an optional chevron in one row,
 * configured from XML attributes in init. Views that share an alignGroupTag sit in a static map of
 * weak references, and one shared layout listener sets each description's start margin so that
 * every description starts at the same offset. A view joins its group on attach, or when the tag
 * changes while attached, and leaves it on detach. Vertical gravity switches between
 * singleLineGravity and multiLineGravity according to the description's line count, and is checked
 * again on attach, after changed layouts and when singleLineVerticalGravity is set.
 */
package com.zenrelin.checkout.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import com.zenrelin.R
import com.zenrelin.checkout.common.CheckoutStyleables
import com.zenrelin.checkout.common.databinding.ViewSectionButtonBinding
import java.lang.ref.WeakReference

class SectionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    companion object {

        /**
         * Keyed by the tag value; views that have been collected come back as null from their
         * references and the listener skips them.
         */
        private val alignGroups = HashMap<Any, MutableSet<WeakReference<SectionButtonView>>>()

        // Shifts the descriptions of all views in a group so that they line up after the widest title
        internal val alignGroupListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (view is SectionButtonView) {
                // Any member's layout change recomputes margins for the whole group.
                alignGroups[view.alignGroupTag]
                    ?.map(WeakReference<SectionButtonView>::get)
                    ?.filterNotNull()
                    ?.apply {
                        // Example: title widths 120 and 80 px give maxWidth 120, so the margins
                        // become 0 and 40; if every title still has width 0, nothing changes.
                        maxOf { it.viewBinding.txtSbTitle.width }.takeIf { it > 0 }?.let { maxWidth ->
                            forEach {
                                // Only differing margins are written, because updating layout
                                // params triggers a new layout and so this listener again; the
                                // check ends that loop once the margins settle.
                                if (maxWidth - it.viewBinding.txtSbTitle.width != it.viewBinding.txtSbDescription.marginStart) {
                                    it.viewBinding.txtSbDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = maxWidth - it.viewBinding.txtSbTitle.width }
                                }
                            }
                        }
                    }
            }
        }
    }

    private val bindingLazy = lazy { ViewSectionButtonBinding.bind(this) }
    private val viewBinding: ViewSectionButtonBinding get() = bindingLazy.value

    var title
        get() = viewBinding.txtSbTitle.text
        set(value) {
            viewBinding.txtSbTitle.text = value
        }

    var description
        get() = viewBinding.txtSbDescription.text
        set(value) {
            viewBinding.txtSbDescription.text = value
        }

    /**
     * Both start from the gravity at construction; external setGravity calls update
     * multiLineGravity, and only singleLineVerticalGravity updates singleLineGravity.
     */
    internal var multiLineGravity = gravity
    internal var singleLineGravity = gravity
    /**
     * Holds a full gravity value, and the setter applies it at once.
     */
    var singleLineVerticalGravity
        get() = singleLineGravity
        set(value) {
            singleLineGravity = value
            applyVerticalGravity()
        }

    var alignGroupTag: Any? = null
        private set(value) {
            if (field == value) return
            // The listener is removed only if this view's reference was found in the old group.
            field?.let { alignGroups[it]?.removeAll { ref -> (ref.get() == this).also { removed -> if (removed) removeOnLayoutChangeListener(alignGroupListener) } } }
            field = value
            // When the view is not attached, onAttachedToWindow does the registration instead.
            if (isAttachedToWindow) registerAlignGroup()
        }

    init {
        View.inflate(context, R.layout.view_section_button, this)

        orientation = HORIZONTAL

        // Attribute indexes are positions in CheckoutStyleables.viewAttrs.
        context.obtainStyledAttributes(attrs, CheckoutStyleables.viewAttrs).run {
            if (hasValue(0)) title = getString(0)
            if (hasValue(2)) description = getString(2)
            if (hasValue(5)) viewBinding.txtSbDescription.maxLines = getInt(5, 4)
            if (hasValue(4)) {
                @SuppressLint("ResourceType")
                val drawableRes = getResourceId(4, 0)
                viewBinding.txtSbDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
            }
            if (hasValue(3)) viewBinding.txtSbDescription.compoundDrawablePadding = getDimensionPixelOffset(3, 0)
            // The chevron is hidden only when the attribute is explicitly false.
            if (hasValue(6)) viewBinding.ivSbChevron.visibility = if (!getBoolean(6, true)) GONE else VISIBLE
            // Always runs, falling back to the current gravity when the attribute is absent.
            singleLineVerticalGravity = getInt(7, gravity)
            // Set last; during init the view is not attached, so only the tag is stored.
            if (hasValue(1)) alignGroupTag = getString(1)
            recycle()
        }
    }

    private fun registerAlignGroup() {
        val group = alignGroupTag ?: return
        // Each call adds a new weak reference and the shared listener; detaching removes both.
        if (alignGroups.getOrPut(group) { mutableSetOf() }.add(WeakReference(this))) addOnLayoutChangeListener(alignGroupListener)
    }

    /**
     * Marks gravity changes made by applyVerticalGravity so setGravity does not record them as
     * multiLineGravity.
     */
    private var applyingGravity = false

    private fun applyVerticalGravity() {
        // One line uses singleLineGravity; zero lines (no layout yet) or two or more use
        // multiLineGravity.
        val targetGravity = when (viewBinding.txtSbDescription.lineCount) {
            1 -> singleLineGravity
            else -> multiLineGravity
        }
        if (gravity == targetGravity) return
        synchronized(this) {
            // Example: with multiLineGravity CENTER and a one-line description set to TOP, gravity
            // becomes TOP while multiLineGravity stays CENTER.
            applyingGravity = true
            gravity = targetGravity
            applyingGravity = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        registerAlignGroup()

        applyVerticalGravity()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Leave the align group and stop listening to layout changes
        alignGroupTag?.let { alignGroups[it]?.removeAll { ref -> (ref.get() == this).also { removed -> if (removed) removeOnLayoutChangeListener(alignGroupListener) } } }
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
        if (!applyingGravity) multiLineGravity = gravity
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // A new size can rewrap the description, so its line count and gravity are checked again.
        if (changed) applyVerticalGravity()
    }

    /**
     * Null maps to 0, which leaves no start drawable.
     */
    fun setDescriptionDrawableStart(@DrawableRes value: Int?) {
        viewBinding.txtSbDescription.setCompoundDrawablesRelativeWithIntrinsicBounds(value ?: 0, 0, 0, 0)
    }
}
