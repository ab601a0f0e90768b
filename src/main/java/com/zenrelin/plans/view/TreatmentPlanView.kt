/*
 * Renders the current treatment plan as a header (name, image, active label, remaining days) above
 * a list of rows for the plan's target day. Callers set treatmentPlan and fill treatments, and the
 * rows are built by matching the day's ids against that set. refresh() rebuilds everything and
 * runs on every attach to a window. Clicks on the header, the options button and the treatment
 * rows go through onTreatmentPlanViewClickListener, which the code casts to MyPlanFragment, and on
 * to the parent fragment's PlanActionListener.
 */
package com.zenrelin.plans.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanDayRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.plans.databinding.ItemTreatmentPlanRestDayBinding
import com.zenrelin.plans.databinding.ItemTreatmentPlanTreatmentBinding
import com.zenrelin.plans.databinding.ViewCurrentTreatmentPlanBinding
import com.zenrelin.plans.myplan.MyPlanFragment
import com.zenrelin.ui.ext.combineFlags
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.isTablet
import com.zenrelin.ui.ext.observeHeightChanges
import com.zenrelin.ui.ext.show
import kotlin.math.max
import listener.PlanActionListener

class TreatmentPlanView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
	View.OnClickListener {
	/**
	 * When this is null, refresh() hides the whole view and returns early.
	 */
	var treatmentPlan: TreatmentPlanRepoModel? = null

	/**
	 * The binding is lazy so that it binds only after init has inflated the layout into this view.
	 */
	private val viewBindingLazy =
		lazy { ViewCurrentTreatmentPlanBinding.bind(this) }
	private val viewBinding get() = viewBindingLazy.value

	private val headerBindingLazy = lazy { viewBinding.layoutTreatmentPlanHeaderComponent }
	private val headerBinding get() = headerBindingLazy.value

	private val layoutInflaterLazy = lazy { LayoutInflater.from(context) }
	private val layoutInflater get() = layoutInflaterLazy.value

	/**
	 * Lookup table for resolving day ids into models. Ids with no match here get no row.
	 */
	val treatments = mutableSetOf<TreatmentRepoModel>()

	/**
	 * Copied from the plan on each refresh() and read by getNextTreatment().
	 */
	var targetDay: TreatmentPlanDayRepoModel? = null

	var isToday = false

	var onTreatmentPlanViewClickListener: PlanViewTag? = null

	init {
		View.inflate(context, R.layout.view_current_treatment_plan, this)
		// Adds three placeholder rows so the layout preview shows a populated list.
		if (isInEditMode) {
			repeat(3) {
				ItemTreatmentPlanTreatmentBinding.inflate(
					layoutInflater,
					viewBinding.vgCurrentPlanDayContainer,
					true
				)
			}
		}

		// On tablets the overlay height is max(minimum, reported height). For example, with a
		// 200px minimum, a report of 260 gives 260 and a report of 150 gives 200.
		if (context.isTablet()) {
			with(viewBinding.layoutTreatmentPlanHeaderComponent) {
				vgPlanImageInfoOverlay.minimumHeight = resources.getDimensionPixelOffset(
					R.dimen.active_treatment_plan_image_height
				)

				// Grow the overlay with the height of its non-space children
				observeHeightChanges(
					*vgPlanImageInfoOverlay.children.toList().filterNot { it is Space }
						.toTypedArray()
				) { _, height ->
					vgPlanImageInfoOverlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
						this.height = max(
							vgPlanImageInfoOverlay.minimumHeight,
							height,
						)
					}
				}
			}
		}
	}

	private fun bindTreatment(
		it: ItemTreatmentPlanTreatmentBinding,
		model: TreatmentRepoModel,
		isCompleted: Boolean
	) {
		// The model is stored in the tag so that onClick can read it back for row clicks.
		it.root.tag = model

		// Completed rows get no click listener and no ripple, and show a check instead of a
		// chevron.
		if (isCompleted) {
			it.root.setOnClickListener(null)
			it.root.background = null
			it.ivTreatmentAction.setImageResource(R.drawable.ic_check)
		} else {
			it.root.setOnClickListener(this@TreatmentPlanView)
			it.root.setBackgroundResource(R.drawable.selector_ripple_inverse)
			it.ivTreatmentAction.setImageResource(R.drawable.ic_chevron)
		}

		Glide.with(it.ivTreatmentImage)
			.load(model.thumbnailUrl)
			.transition(DrawableTransitionOptions.withCrossFade())
			.centerCrop()
			.into(DrawableImageViewTarget(it.ivTreatmentImage))
		it.txtTreatmentName.text = model.name

		it.txtTreatmentDuration.text = model.duration

		it.tivTreatmentIntensity.setTreatmentIntensity(model.intensity.key)

		// Dims completed rows to 35% opacity while keeping them visible.
		val alpha = if (isCompleted) 0.35f else 1f
		it.ivTreatmentImage.alpha = alpha
		it.vgTreatmentItemInfo.alpha = alpha
	}

	fun refresh() {
		if (treatmentPlan == null) {
			hide()

			return
		}

		show()

		headerBinding.apply treatmentHeaderBinding@{
			treatmentPlan?.apply im@{
				btnPlanMoreOptions.setOnClickListener(this@TreatmentPlanView)
				btnPlanHeader.setOnClickListener(this@TreatmentPlanView)
				txtPlanName.text = this@im.name

				vgPlanActivePlanLabel.apply ab@{
					root.show()
					txtFloatingLabel.setText(R.string.treatment_plan_active_plan)
				}

				Glide.with(ivPlanImage)
					.load(this@im.imageUrl)
					.transition(DrawableTransitionOptions.withCrossFade())
					.centerCrop()
					.into(ivPlanImage)
			}
		}
		viewBinding.apply comp@{
			// Clears the old rows first, so repeated refresh() calls do not stack duplicate rows.
			vgCurrentPlanDayContainer.removeAllViews()
			treatmentPlan?.let {
				targetDay = it.targetDay
				targetDay?.run db@{
					this@TreatmentPlanView.isToday = this@db.isToday
					val remainingDays = it.remainingDays

					txtCurrentPlanDayTitle.text = when {
						this@TreatmentPlanView.isToday -> context.getString(R.string.treatment_plan_today_treatments)
						else -> context.getString(R.string.treatment_plan_tomorrow_treatments)
					}

					// Completed treatments are added first and remaining ones after, which fixes
					// the on-screen order.
					this@db.completedTreatments.forEach { completedTreatment ->
						this@TreatmentPlanView.treatments.firstOrNull { it.id == completedTreatment.id }?.let { treatment ->
							bindTreatment(
								ItemTreatmentPlanTreatmentBinding.inflate(
									layoutInflater,
									vgCurrentPlanDayContainer,
									true
								),
								treatment,
								true
							)
						}
					}
					this@db.remainingTreatments.forEach { treatmentId ->
						this@TreatmentPlanView.treatments.firstOrNull { it.id == treatmentId }?.let { treatment ->
							bindTreatment(
								ItemTreatmentPlanTreatmentBinding.inflate(
									layoutInflater,
									vgCurrentPlanDayContainer,
									true
								),
								treatment,
								false
							)
						}
					}
					// The rest-day row is appended after any treatment rows.
					if (this@db.isRestDay)
						ItemTreatmentPlanRestDayBinding.inflate(
							layoutInflater,
							vgCurrentPlanDayContainer,
							true
						)
					// The plural form is picked by remainingDays, so 1 selects the singular string
					// and 3 the plural.
					this@TreatmentPlanView.headerBinding.txtPlanInfoDescription.text =
						context.resources.getQuantityString(
							R.plurals.plurals_treatment_plan_remaining_days,
							remainingDays,
							remainingDays
						)

					onTreatmentPlanViewClickListener?.apply {
						this as MyPlanFragment
						// The action button reads "explore" on a rest day or when the target day
						// is not today. Otherwise it reads "begin next".
						this.viewBinding.btnMyPlanAction.setText(
							if (this@db.isRestDay || !this@TreatmentPlanView.isToday) R.string.treatment_plan_explore_other_treatments else R.string.treatment_plan_begin_next_treatment
						)
					}
				}
			}
		}
	}

	/**
	 * Returns the model for the first remaining id. It returns null when there is no target day,
	 * the list is empty, or the id is not in treatments.
	 */
	fun getNextTreatment(): TreatmentRepoModel? {
		return targetDay?.remainingTreatments?.firstOrNull()?.let {
			treatments.firstOrNull { treatment ->
				treatment.id == it
			}
		}
	}

	/**
	 * Rebuilds on every attach so the view reflects the fields set before it was shown.
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		refresh()
	}

	override fun onClick(v: View?) {
		// Ignores all clicks while no plan is set.
		val treatmentPlan = treatmentPlan ?: return
		when (v?.id) {
			R.id.btnPlanHeader -> {
				onTreatmentPlanViewClickListener?.apply {
					this as MyPlanFragment
					// The header uses the fragment view model's current plan rather than this
					// view's treatmentPlan field.
					viewModel.getCurrentTreatmentPlan()?.let { treatmentPlan ->
						(parentFragment as? PlanActionListener)?.onTreatmentPlanClicked(
							treatmentPlan
						)
					}
				}
			}
			R.id.btnPlanMoreOptions -> {
				onTreatmentPlanViewClickListener?.apply {
					this as MyPlanFragment
					// The popup is anchored to the tapped button with END|BOTTOM gravity, and the
					// fragment handles the menu item clicks.
					val popupMenu = PopupMenu(
						context, v, combineFlags(Gravity.END, Gravity.BOTTOM)
					)
					popupMenu.menuInflater.inflate(R.menu.menu_treatment_plan, popupMenu.menu)

					// Set the listener for menu item clicks
					popupMenu.setOnMenuItemClickListener(this)
					popupMenu.show()
				}
			}
			R.id.btnItemTreatment -> {
				// Row clicks rely on the model tag set in bindTreatment. A row without that tag is
				// ignored.
				val treatment = v?.tag as? TreatmentRepoModel ?: return
				onTreatmentPlanViewClickListener?.apply {
					this as MyPlanFragment
					(parentFragment as? PlanActionListener)?.onTreatmentClicked(treatmentPlan, treatment)
				}
			}
			else -> {}
		}
	}
}
