/*
 * Shows a title and a value side by side in a horizontal row from the inflated view_summary
 * layout. Both texts can be set through properties or from XML attributes, and the attributes can
 * also give the title and the value their own text appearances.
 */
package com.zenrelin.checkout.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import com.zenrelin.R
import com.zenrelin.checkout.common.CheckoutStyleables
import com.zenrelin.checkout.common.databinding.ViewSummaryBinding

class SummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private val bindingLazy = lazy { ViewSummaryBinding.bind(this) }
    private val viewBinding: ViewSummaryBinding get() = bindingLazy.value

    var title
        get() = viewBinding.txtSvTitle.text
        set(value) {
            viewBinding.txtSvTitle.text = value
        }

    var value
        get() = viewBinding.txtSvValue.text
        set(text) {
            viewBinding.txtSvValue.text = text
        }

    init {
        View.inflate(context, R.layout.view_summary, this)

        orientation = HORIZONTAL

        // Indexes are positions in CheckoutStyleables.subviewAttrs: 0 is the value, 1 the title, 2
        // and 3 their text appearances.
        context.obtainStyledAttributes(attrs, CheckoutStyleables.subviewAttrs).run {
            if (hasValue(1)) title = getString(1)
            if (hasValue(0)) value = getString(0)
            if (hasValue(2)) TextViewCompat.setTextAppearance(viewBinding.txtSvTitle, getResourceId(2, 0))
            if (hasValue(3)) TextViewCompat.setTextAppearance(viewBinding.txtSvValue, getResourceId(3, 0))
            // Every read must come before recycle, since the TypedArray cannot be used afterwards.
            recycle()
        }
    }
}
