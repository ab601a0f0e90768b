/*
 * Keeps a checked flag on a FrameLayout, mirrors it to its Checkable descendants and exposes it as
 * the checked drawable state. Layout attributes give the starting checked and children-clickable
 * values. Once attached, the layout collects its Checkable descendants, pushes its state to them
 * and applies the children clickability again. After that, setChecked and toggle update the flag,
 * the collected children, the listener and the drawable state together, and setting a listener
 * makes a click on the layout toggle it.
 */
package com.zenrelin.ui.view.cb

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.children
import com.zenrelin.R
import checkable.OnCheckedChangeListener

open class CheckableFrameLayout(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), Checkable, View.OnClickListener {
    private val checkableChildren = mutableListOf<Checkable>()
    private var checked = false
    private var childrenEnabled = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CheckableFrameLayout).run {
            // The try/finally makes recycle run even if reading an attribute throws.
            try {
                if (hasValue(R.styleable.CheckableFrameLayout_childrenEnabled))
                    // During construction the children are usually not added yet, so this mostly
                    // records the flag; onAttachedToWindow applies it to them.
                    isChildrenEnabled = getBoolean(
                        R.styleable.CheckableFrameLayout_childrenEnabled,
                        childrenEnabled
                    )
                if (hasValue(R.styleable.CheckableFrameLayout_checked))
                    setChecked(getBoolean(R.styleable.CheckableFrameLayout_checked, checked))
            } finally {
                recycle()
            }
        }
    }

    private fun setInnerChecked(value: Boolean) {
        if (checked == value) return
        checked = value
    }

    /**
     * Walks the whole subtree depth first, so a Checkable ViewGroup is both collected and
     * searched. It appends without clearing, so callers clear the list first.
     */
    fun collectCheckables(vg: ViewGroup) {
        if (vg.childCount > 0) for (child in vg.children) {
            if (child is Checkable) {
                child.setChecked(checked)
                checkableChildren.add(child)
            }
            if (child is ViewGroup) collectCheckables(child)
        }
    }

    final override fun isChecked() = checked

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(checkableChildren) {
            // Clearing avoids duplicate entries when the view is detached and then attached again.
            clear()
            for (child in this@CheckableFrameLayout.children) {
                if (child is Checkable) {
                    child.setChecked(checked)
                    add(child)
                }
                if (child is ViewGroup) collectCheckables(child)
            }
        }
        // Assigning the property to itself runs the setter again, so children added since
        // construction get the clickable state.
        isChildrenEnabled = isChildrenEnabled
        refreshDrawableState()
        jumpDrawablesToCurrentState()
    }

    final override fun onClick(v: View?) = toggle()

    final override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for state_checked, which is merged in only while checked.
        return super.onCreateDrawableState(extraSpace + 1).apply {
            if (checked) View.mergeDrawableStates(this, CHECKED_STATE_SET)
        }
    }

    var onCheckedChangeListener: OnCheckedChangeListener? = null
        set(value) {
            if (field == value) return
            field = value
            // Installs itself only when no click listener exists yet, so a click toggles the
            // layout without replacing a listener set elsewhere.
            if (!hasOnClickListeners() && value != null) setOnClickListener(this)
        }

    override fun setChecked(checked: Boolean) {
        // Children and listener are touched only on a real change, while refreshDrawableState runs
        // on every call.
        if (checked != this.checked) run {
            setInnerChecked(checked)
            checkableChildren.forEach { it.setChecked(this.checked) }
            onCheckedChangeListener?.run { onCheckedChanged(this@CheckableFrameLayout, this@CheckableFrameLayout.checked) }
        }
        refreshDrawableState()
    }

    final override fun toggle() = setChecked(!checked)

    private var isChildrenEnabled: Boolean
        get() = childrenEnabled
        set(enabled) {
            childrenEnabled = enabled
            if (childCount > 0) for (child in children) child.setClickableRecursive(enabled)
        }


    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

        // Views with their own click listeners keep their clickable state.
        fun View.setClickableRecursive(clickable: Boolean) {
            if (!hasOnClickListeners()) setClickable(clickable)
            if (this is ViewGroup && childCount > 0) for (child in children) {
                child.setClickableRecursive(clickable)
            }
        }
    }
}
