/*
 * Binds treatment plan models into list rows (name, a day-count or remaining-days line, an
 * active-plan label, image and optional summary) and sends row and button clicks to the list
 * fragment's parent. On tablets rows pair up two per line. onViewRecycled attaches height
 * observers that record each row's overlay height in imageHeights, and onBindViewHolder gives both
 * cells of a row the tallest recorded height. activePlan and listFragment are set from outside and
 * read at bind and click time, so they must be assigned before rows are bound or clicked.
 */
package com.zenrelin.plans.adapter.itemprovider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.plans.databinding.ItemTreatmentPlanBinding
import com.zenrelin.plans.list.PlanListFragment
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.isTablet
import com.zenrelin.ui.ext.observeHeightChanges
import listener.PlanActionListener
import viewholder.BindingViewHolder

class TreatmentPlanItemProvider(
    private val context: Context
) : BaseItemProvider(), View.OnClickListener {

    /**
     * Decided once from the construction context; every grid-only step below reads this flag.
     */
    private val isGridLayout = context.isTablet()

    override val itemViewType: Int = 548965554

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = ItemTreatmentPlanBinding::inflate

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        item: Any,
        position: Int
    ) {
        // The adapter must route only TreatmentPlanRepoModel items with this provider's binding
        // here; anything else throws ClassCastException.
        val model = item as TreatmentPlanRepoModel
        val binding = holder.binding as ItemTreatmentPlanBinding
        binding.layoutTreatmentPlanHeaderComponent.apply {
            // A null activePlan marks no row as active, so the label stays hidden and every row
            // shows its total day count.
            val isActivePlan = model.id == activePlan?.id
            vgPlanActivePlanLabel.txtFloatingLabel.setText(R.string.treatment_plan_active_plan)
            vgPlanActivePlanLabel.root.isVisible = isActivePlan
            btnPlanMoreOptions.hide()
            txtPlanName.text = model.name
            txtPlanInfoDescription.text = if (isActivePlan && activePlan != null) {
                // activePlan is a mutable property, so Kotlin cannot smart-cast it after the null
                // check and the non-null assertion is needed.
                val remainingDays = activePlan!!.remainingDays
                // remainingDays both picks the plural form and fills the format argument, e.g. 1
                // gives the singular text and 5 the plural one.
                context.resources.getQuantityString(
                    R.plurals.plurals_treatment_plan_remaining_days,
                    remainingDays,
                    remainingDays
                )
            } else {
                context.getString(R.string.format_treatment_plan_day_count_plan)
                    .format(model.totalDays)
            }

            // Both items of a grid row share the tallest overlay height
            if (isGridLayout) {
                // position - position % 2 is the row's left cell, so positions 4 and 5 both read
                // entries 4 and 5 and get the same value; unmeasured cells count as 0 and
                // imageHeight is the floor, e.g. heights 300 and 420 with imageHeight 360 give
                // 420.
                val targetHeight = listOf(
                    imageHeights[position - position % 2] ?: 0,
                    imageHeights[position - position % 2 + 1] ?: 0,
                    imageHeight
                ).maxOrNull() ?: imageHeight
                // Writes only when the value differs, so rebinding with an unchanged height does
                // not set the minimum again.
                if (vgPlanImageInfoOverlay.minimumHeight != targetHeight) {
                    vgPlanImageInfoOverlay.minimumHeight = targetHeight
                }
            }

            Glide.with(ivPlanImage).load(model.imageUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(ivPlanImage)
        }
        // An empty summary hides the container, though its text is still set below.
        binding.vgPlanSummary.isVisible = model.summary.isNotEmpty()
        binding.txtPlanSummary.text = model.summary
        if (isGridLayout) {
            // Each grid cell gets the other cell's summary here: even positions take the next
            // item's, odd ones the previous item's, and a missing or non-plan neighbour gives null
            // text; the nullable binding field means layouts without this view set nothing.
            binding.txtPlanSummaryLining?.text = when (position % 2) {
                0 -> (items.getOrNull(position + 1) as? TreatmentPlanRepoModel)?.summary
                else -> (items.getOrNull(position - 1) as? TreatmentPlanRepoModel)?.summary
            }
        }
        // onClick finds the model only through view.tag, so both clickable views carry it and
        // share this provider as listener.
        binding.btnItemPlanSeeDetails.tag = model
        binding.btnItemPlanSeeDetails.setOnClickListener(this)
        binding.root.tag = model
        binding.root.setOnClickListener(this)
    }

    // The list adapters call onViewRecycled when they create a holder.
    override fun onViewRecycled(holder: BindingViewHolder) {
        if (isGridLayout) {
            (holder.binding as ItemTreatmentPlanBinding).apply {
                // Space children are left out, so only height changes of the content views trigger
                // a new measurement.
                val views = layoutTreatmentPlanHeaderComponent.vgPlanImageInfoOverlay.children
                    .toList()
                    .filterNot { it is Space }
                    .toTypedArray()
                // The position is read when the callback fires, so a reused holder records under
                // its current position; the stored value is the whole overlay's height, not the
                // changed child's.
                observeHeightChanges(*views) { _, _ ->
                    imageHeights[holder.absoluteAdapterPosition] =
                        (holder.binding as ItemTreatmentPlanBinding)
                            .layoutTreatmentPlanHeaderComponent.vgPlanImageInfoOverlay.height
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view or one without a model tag is ignored.
        val model = view?.tag as? TreatmentPlanRepoModel ?: return
        // Both ids lead to the same onPlanSelected call; any other id does nothing, as does a null
        // listFragment or a parent fragment that is not a PlanActionListener.
        when (view?.id) {
            R.id.btnItemPlan -> {
                (listFragment?.parentFragment as? PlanActionListener)?.onPlanSelected(model)
            }
            R.id.btnItemPlanSeeDetails -> {
                (listFragment?.parentFragment as? PlanActionListener)?.onPlanSelected(model)
            }
        }
    }

    /**
     * Compared by id in onBindViewHolder to mark the active row and show its remaining days.
     */
    var activePlan: TreatmentPlanRepoModel? = null
    var listFragment: PlanListFragment? = null

    /**
     * Adapter position to measured overlay height in pixels, written by the observers from
     * onViewRecycled and read only in grid mode.
     */
    private val imageHeights = HashMap<Int, Int>()
    /**
     * Pixel size from a dimension resource, used as the lower bound for the grid overlay height.
     */
    val imageHeight = context.resources.getDimensionPixelOffset(R.dimen.treatment_plan_image_height)

}
