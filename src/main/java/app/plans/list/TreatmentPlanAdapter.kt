/*
 * Shows treatment plans in a RecyclerView: plan models go through one provider and the empty-list
 * placeholder through another. List updates are diffed with a RepoDiffCallback that wraps the base
 * adapter's own callback. On tablets, attaching to a list swaps in a two-column vertical grid
 * whose span sizes come from SectionSpanSizeLookup over this adapter. On phones the list keeps its
 * existing layout manager.
 */
package app.plans.list

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d_2
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.plans.adapter.itemprovider.TreatmentPlanItemProvider
import com.zenrelin.plans.adapter.itemprovider.TreatmentPlanListEmptyItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import com.zenrelin.ui.ext.isTablet
import addresslist.ui.RepoDiffCallback
import java.util.ArrayList
import model.EmptyListItem

class TreatmentPlanAdapter(
    context: Context,
    private val treatmentPlanItemProvider: TreatmentPlanItemProvider,
    private val treatmentPlanListEmptyItemProvider: TreatmentPlanListEmptyItemProvider,
) : MultiItemAdapter(listOf(treatmentPlanItemProvider, treatmentPlanListEmptyItemProvider)) {

    /**
     * Read once at construction, so the grid choice follows the context passed in, not the list's
     * context at attach time.
     */
    private val isTablet = context.isTablet()

    /**
     * Relies on the base adapter returning a RepoDiffCallback; any other type makes the cast throw
     * ClassCastException.
     */
    override fun createDiffCallback(oldList: ArrayList<Any>?, newData: ArrayList<Any>): d_2 {
        return RepoDiffCallback(
            oldList,
            newData,
            super.createDiffCallback(oldList, newData) as RepoDiffCallback,
            3
        )
    }

    /**
     * Items other than plan models and EmptyListItem throw NotImplementedError here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is TreatmentPlanRepoModel -> treatmentPlanItemProvider
            is EmptyListItem -> treatmentPlanListEmptyItemProvider
            else -> throw NotImplementedError("Must implement other types")
        }.getItemViewType()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setHasFixedSize(false)
        // Tablets show the plans as a vertical grid
        if (isTablet) {
            recyclerView.layoutManager = GridLayoutManager(
                recyclerView.context,
                2,
                GridLayoutManager.VERTICAL,
                false
            ).apply {
                isMeasurementCacheEnabled = false
                spanSizeLookup = SectionSpanSizeLookup(this@TreatmentPlanAdapter, 0)
            }
        }
    }
}
