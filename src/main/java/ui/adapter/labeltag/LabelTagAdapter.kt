/*
 * Shows label tags through a single item provider. Only String items are supported, all mapped to
 * that provider's view type. Attaching to a RecyclerView adds a ScrollTracker decoration limited
 * by a dimension resource and turns off both fixed size and measurement caching.
 */
package ui.adapter.labeltag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.treatment.adapter.itemprovider.TreatmentLabelTagItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import kotlin.NotImplementedError
import recycler.layout.ScrollTracker

class LabelTagAdapter(val labelTagItemProvider: TreatmentLabelTagItemProvider) :
    MultiItemAdapter(setOf(labelTagItemProvider)) {

    init {
        disableLayoutAnimation()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any item that is not a String throws NotImplementedError, so the list must hold only
        // Strings.
        return when (item) {
            is String -> TreatmentLabelTagItemProvider.itemViewType
            else -> throw NotImplementedError("Must implement other types")
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Tells RecyclerView that content changes can change its own size, so it re-lays out
        // instead of keeping fixed bounds.
        recyclerView.setHasFixedSize(false)
        val helper = ScrollTracker(recyclerView)
        val expanded = recyclerView.resources.getDimensionPixelSize(R.dimen.default_margin_0_75x)
        helper.limit = expanded
        recyclerView.addItemDecoration(helper.build())
        val layoutManager = recyclerView.layoutManager
        // Safe cast: with another layout manager this step is skipped. With LinearLayoutManager,
        // items are measured again on each layout instead of reusing cached sizes.
        val linearlayoutmanager = layoutManager as? LinearLayoutManager
        linearlayoutmanager?.isMeasurementCacheEnabled = false
    }
}
