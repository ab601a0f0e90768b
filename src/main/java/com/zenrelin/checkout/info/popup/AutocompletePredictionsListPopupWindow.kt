/*
 * Shows autocomplete results in a popup anchored under the text field that issued the query.
 * Callers register fields in anchorViews and pass in results, which the adapter receives as
 * type/result pairs; refreshDropdown then decides whether to show or dismiss the popup. A tapped
 * row goes from the item provider to this window and then to the fragment, after which the field
 * loses focus and the keyboard is hidden. When the activity is destroyed, the anchors are dropped
 * and the popup is closed.
 */
package com.zenrelin.checkout.info.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zenrelin.checkout.info.CheckoutInfoFragment
import com.zenrelin.checkout.info.CheckoutInfoViewModel.AutocompleteQueryType
import com.zenrelin.checkout.info.databinding.LayoutAutocompletePredictionsPopupWindowBinding
import com.zenrelin.ui.ext.getInputMethodManager
import listener.AutocompleteListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import predictions.AutocompletePredictionsAdapter

@SuppressLint("ClickableViewAccessibility")
class AutocompletePredictionsListPopupWindow(context: Context) : PopupWindow(context), KoinComponent,
    AutocompleteListener, LifecycleObserver {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    var fragment: CheckoutInfoFragment? = null

    var selectedQueryType: AutocompleteQueryType? = null

    /**
     * The first access inflates the layout and installs it as the content view.
     */
    private val viewBinding by lazy {
        LayoutAutocompletePredictionsPopupWindowBinding.inflate(LayoutInflater.from(context)).also {
            contentView = it.root
        }
    }

    val anchorViews = mutableMapOf<AutocompleteQueryType, EditText>()

    private val adapter by inject<AutocompletePredictionsAdapter>()

    /**
     * Empty results close the popup. Otherwise it shows under the anchor of selectedQueryType only
     * while that field has focus. If the type is null or has no registered anchor, nothing
     * changes.
     */
    fun refreshDropdown() {
        if (adapter.items.toList().isEmpty()) {
            dismiss()
        } else {
            anchorViews[selectedQueryType]?.let {
                when {
                    !it.hasFocus() -> dismiss()
                    else -> showAsDropDown(it)
                }
            }
        }
    }

    /**
     * Lists the predictions under the field of their query type.
     */
    fun showAutocompletePredictions(predictions: Pair<AutocompleteQueryType, List<Any>>) {
        selectedQueryType = predictions.first
        adapter.setData(predictions.second.map { Pair(predictions.first, it) })
        refreshDropdown()
    }

    /**
     * A field gaining or losing focus shows the list again or closes it.
     */
    fun updateRecords(view: View, hasFocus: Boolean) {
        // Both arguments are ignored. The outcome depends on the selected type's anchor and its
        // current focus, not on the view passed in.
        refreshDropdown()
    }

    /**
     * The fragment is told first and focus is cleared afterwards, so a later refresh dismisses the
     * list because the anchor is no longer focused.
     */
    override fun onAutocompleteItemSelected(type: AutocompleteQueryType, item: Any) {
        fragment?.onAutocompleteItemSelected(type, item)
        anchorViews[type]?.let {
            val context = it.context
            it.clearFocus()
            (getInputMethodManager(context) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Fires on the activity's destroy event, and is registered in init only when the context is an
     * AppCompatActivity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        anchorViews.clear()
        dismiss()
    }

    init {
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)

        // This must run before contentView.background is touched below, since this first access is
        // what sets contentView.
        viewBinding.rvAutocompletePredictions.adapter = adapter
        // Row clicks from the adapter's provider arrive at onAutocompleteItemSelected.
        adapter.predictionItemProvider.listener = this

        isOutsideTouchable = true
        setBackgroundDrawable(null)
        // With clipping off, the popup can extend past the screen bounds. INPUT_METHOD_NEEDED
        // keeps the keyboard usable while the list is open.
        isClippingEnabled = false
        inputMethodMode = INPUT_METHOD_NEEDED
        setTouchInterceptor(OutsideTouchListener())
        contentView.background = null

        // The popup takes the full width, and its height is sized to the rows.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
