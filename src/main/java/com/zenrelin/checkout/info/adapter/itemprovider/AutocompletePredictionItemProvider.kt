/*
 * Binds autocomplete results to list rows and reports which row was tapped. Each item is a pair of
 * query type and result, and the type decides how the result is rendered. The whole pair is stored
 * on the row, so a click can hand both back to the listener.
 */
package com.zenrelin.checkout.info.adapter.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zenrelin.checkout.info.CheckoutInfoViewModel.AutocompleteQueryType
import com.zenrelin.checkout.info.databinding.ItemAutocompletePredictionBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import listener.AutocompleteListener
import viewholder.BindingViewHolder

class AutocompletePredictionItemProvider : BaseItemProvider(), View.OnClickListener {
    var listener: AutocompleteListener? = null

    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
        get() = ItemAutocompletePredictionBinding::inflate

    override val itemViewType: Int = -405593659

    // Places predictions show their full text, plain strings are shown as they are
    private val formatter: (AutocompleteQueryType, Any) -> CharSequence? = { type, item ->
        when (type.ordinal) {
            // Ordinals 0 to 2 expect a Places prediction, and a null style returns its full text
            // without highlight spans; ordinal 3 expects a String. A mismatched object yields null
            // and an empty row, and any other ordinal throws.
            0, 1, 2 -> (item as? AutocompletePrediction)?.getFullText(null)
            3 -> item as? String
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Items must be Pairs, because the cast fails for anything else.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        (item as Pair<AutocompleteQueryType, Any>).let { (type, obj) ->
            (holder.binding as ItemAutocompletePredictionBinding).apply {
                formatter(type, obj).let {
                    txtItemAutocompletePredictions.text = it
                }
                // The divider is hidden only on the row whose position equals the last index of
                // items, so a single-item list shows no divider.
                dividerItemAutocompletePredictions.isGone = items.lastIndex == position

                // Storing the pair as the tag lets one shared click listener serve every row.
                root.tag = item
                root.setOnClickListener(this@AutocompletePredictionItemProvider)
            }
        }
    }

    /**
     * A view without a pair tag, or a null listener, makes the click do nothing.
     */
    override fun onClick(v: View?) {
        (v?.tag as? Pair<AutocompleteQueryType, Any>)?.let { (type, item) ->
            listener?.onAutocompleteItemSelected(type, item)
        }
    }
}
