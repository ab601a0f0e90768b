/*
 * Reacts to RecyclerView scrolling in one of two modes chosen by the constructor, storing its
 * collaborators as Any and casting them back on each callback. One mode copies the last fully
 * visible position into a ScrollPosition and keeps the previous value beside it. The other moves
 * the fragment's filters view between a holder row inside the list and a sticky container above
 * it, based on the first visible grid position. Both of its callbacks then show and activate the
 * header divider exactly when the sticky container has children.
 */
package app.ui.listeners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.treatments.TreatmentsFragment
import com.zenrelin.treatments.databinding.FragmentTreatmentsBinding
import viewgroups.ViewGroups

// Mode 0 tracks the last completely visible position; mode 1 moves the treatments
// filters between the list and the sticky container.
class TreatmentsScrollListener : RecyclerView.OnScrollListener {
    /**
     * Always 0 or 1. onScrolled treats any non-zero value as mode 1, and onScrollStateChanged acts
     * only on 1.
     */
    val mode: Int
    /**
     * Holds a ScrollPosition in mode 0 and a FragmentTreatmentsBinding in mode 1. target holds a
     * LinearLayoutManager or a TreatmentsFragment to match.
     */
    val owner: Any
    val target: Any

    constructor(position: ScrollPosition, layoutManager: LinearLayoutManager) {
        mode = 0
        owner = position
        target = layoutManager
    }

    constructor(fragment: TreatmentsFragment, binding: FragmentTreatmentsBinding) {
        mode = 1
        owner = binding
        target = fragment
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            1 -> {
                val binding = owner as FragmentTreatmentsBinding
                // This uses the same rule as the end of onScrolled, so the divider is correct
                // again once scrolling settles.
                val isSticky = binding.filtersStickyContainer.childCount > 0
                binding.dividerTreatmentsHeader.visibility =
                    if (isSticky) View.VISIBLE else View.GONE
                binding.dividerTreatmentsHeader.isActivated = isSticky
            }

            else -> {}
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                super.onScrolled(recyclerView, dx, dy)
                val position = owner as ScrollPosition
                // The old value is kept before it is overwritten. For example, if lastVisible was
                // 7 and the list scrolls to 9, the fields end as 7 and 9. The call returns
                // RecyclerView.NO_POSITION when no item is completely visible.
                position.previousLastVisible = position.lastVisible
                position.lastVisible = (target as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            }

            else -> {
                super.onScrolled(recyclerView, dx, dy)
                // The cast assumes the list uses a GridLayoutManager. Any first visible position
                // of 1 or more sends the filters to the sticky container, while position 0 tries
                // to return them to the list.
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                val binding = owner as FragmentTreatmentsBinding
                val fragment = target as TreatmentsFragment
                if (firstVisibleItemPosition >= 1) {
                    // The parent check stops the view from being re-attached on every scroll event
                    // while it is already sticky.
                    if (fragment.filtersView.parent != binding.filtersStickyContainer) {
                        ViewGroups.attach(fragment.filtersView, binding.filtersStickyContainer)
                    }
                } else {
                    // findViewById returns null while the holder row is not laid out. In that case
                    // the filters stay sticky until a later scroll finds the holder.
                    val filtersHolder: ViewGroup? = binding.rvTreatments.findViewById(R.id.filtersHolder)
                    if (fragment.filtersView.parent == binding.filtersStickyContainer && filtersHolder != null) {
                        ViewGroups.attach(fragment.filtersView, filtersHolder)
                    }
                }
                val isSticky = binding.filtersStickyContainer.childCount > 0
                binding.dividerTreatmentsHeader.visibility =
                    if (isSticky) View.VISIBLE else View.GONE
                binding.dividerTreatmentsHeader.isActivated = isSticky
            }
        }
    }
}
