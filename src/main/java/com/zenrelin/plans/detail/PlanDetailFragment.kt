/*
 * Shows one treatment plan: a header with image, name, day count and a collapsible description,
 * then a list of days with their treatments, and a button to start the plan. onViewReady puts the
 * plan from the navigation arguments into the view model and wires up clicks, window insets and
 * layout listeners. onViewReadyExtra observes view model LiveData and refills the views whenever
 * the plan with its treatments changes. populateTreatments reuses the treatment container's child
 * views by position and inflates a new one only where a slot holds a different layout. Starting a
 * plan may first show a restart or switch dialog, and onDialogButtonClicked handles the positive
 * answer by dialog tag.
 */
package com.zenrelin.plans.detail

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.transition.AutoTransition
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import appbar.PlanDetailAppBarListener
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.plans.databinding.FragmentPlanDetailBinding
import com.zenrelin.plans.databinding.ItemTreatmentPlanDayDividerBinding
import com.zenrelin.plans.databinding.ItemTreatmentPlanDayHeaderBinding
import com.zenrelin.plans.databinding.ItemTreatmentPlanRestDayBinding
import com.zenrelin.plans.databinding.ItemTreatmentPlanTreatmentBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.ScrollTargetSide
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.beginTransitionSafely
import com.zenrelin.ui.ext.getChildAtOrNull
import com.zenrelin.ui.ext.getThemeColor
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.ext.scrollToChild
import com.zenrelin.ui.ext.scrollToFirstChild
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setLightStatusBar
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.setOnLongClickListeners
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.setLiveValue
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import com.zenrelin.data.plans.impl.fragmentresult.StartTreatmentPlanFragmentResultHandler as FragmentResultHandlerFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.metadata.BindingScrollListener
import stickyheader.ItemStartMarginHeaderListener
import viewstate.ContentState
import viewstate.ErrorState
import com.zenrelin.plans.detail.PlanDetailLayoutListener as DividerHeightListener
import com.zenrelin.plans.detail.ActionPlanDetailFragmentToTreatmentFragment as ActionPlanDetailToTreatment

/**
 * The fragment is itself the click and long-click listener for every view it registers, in
 * onViewReady and in populateTreatments, and it tells them apart by view id.
 */
class PlanDetailFragment : BaseViewBindingFragment<FragmentPlanDetailBinding>(), View.OnClickListener,
        View.OnLongClickListener {
    companion object {
        /**
         * Sizes the header so that it, the button bar (not counting that bar's top padding) and
         * the title area down to three description lines together fill appBarLayoutHeight.
         * Example: height 1200, button bar 200 with padding 40, so 160; description top 300 with
         * line height 50, so title area 300 + 150 = 450; header = 1200 - 160 - 450 = 590.
         */
        @JvmStatic
        fun adjustHeaderHeight(
                appBarLayoutHeight: Int,
                viewBinding: FragmentPlanDetailBinding,
                fragment: PlanDetailFragment
        ) = with(viewBinding) {
            val buttonAreaHeight = vgPlanDetailButton.height - vgPlanDetailButton.paddingTop
            val descriptionTop = txtPlanDetailDescription.top
            val titleAreaHeight = descriptionTop + txtPlanDetailDescription.lineHeight * 3
            val expectedHeaderHeight = appBarLayoutHeight - buttonAreaHeight - titleAreaHeight
            // A zero or negative result, for example before the views have been measured, leaves
            // the header untouched.
            val actualHeaderHeight = (expectedHeaderHeight.takeIf { it > 0 } ?: return@with)
            val headerView = fragment.viewBinding.vgPlanDetailHeader
            // Comparing first skips the layout request that updateLayoutParams would trigger when
            // the height already matches.
            if (headerView.height != actualHeaderHeight) {
                headerView.updateLayoutParams { height = actualHeaderHeight }
            }
        }
    }

    override val viewBinding by viewBindingInflate<FragmentPlanDetailBinding>()
    private val navArgs: PlanDetailFragmentArgs by navArgs()
    internal val viewModel: PlanDetailViewModel by stateViewModel()
    /**
     * Both dialog tags are read again in onDialogButtonClicked to tell which confirmation came
     * back.
     */
    private val restartDialogTag = "restartTreatmentPlanDialogTag"
    private val switchDialogTag = "switchTreatmentPlanDialogTag"
    /**
     * Lazy because getString needs the fragment to be attached to a context.
     */
    private val formatDay by lazy { getString(R.string.format_treatment_plan_day) }
    val interpolator = AccelerateDecelerateInterpolator()
    /**
     * Lazy for the same reason: resolving a theme attribute requires the context.
     */
    val toolbarColor by lazy { requireContext().getThemeColor(R.attr._color_background) }
    /**
     * Saved scroll position to reapply after layout; ScrollRestoreListener scrolls to it and
     * clears it to null once the scroll view actually reports that position.
     */
    internal var restoredScrollY: Int? = null
    /**
     * Saved app bar offset, or null when none was saved; it is read by listeners outside this
     * class.
     */
    internal var headerHeight: Int? = null

    override fun onDialogButtonClicked(
            fragment: DialogFragment,
            dialogType: DialogStateHolder,
            dialogButton: DialogButton,
            data: Any?
    ) {
        super.onDialogButtonClicked(fragment, dialogType, dialogButton, data)
        // Only confirmed dialogs count; any other dialog state is ignored after the base class has
        // handled it.
        if (dialogType !is DialogConfirmed) return
        when (fragment.tag) {
            // The restart dialog and the switch dialog both lead to the same action, starting the
            // plan shown on this screen.
            restartDialogTag, switchDialogTag -> {
                if (dialogButton == DialogButtonType.POSITIVE) {
                    viewModel.startTreatmentPlan()
                }
            }
        }
    }

    override fun onViewReadyExtra() {
        val viewModel = viewModel
        observeLaunchDestination(R.id.graph_login)
        // Child 0 of the view flipper is the content and child 1 is the error view; any state
        // other than ErrorState shows the content.
        viewModel.contentStateLiveData.observe(viewLifecycleOwner) { state ->
            viewBinding.vfPlanDetail.displayedChild = when (state) {
                is ContentState<*> -> 0
                is ErrorState -> 1
                else -> 0
            }
        }
        viewModel.shouldShowLoadingOverlayLiveData.observe(viewLifecycleOwner,
                viewBinding.loading::setLoading)
        viewModel.treatmentPlanWithTreatmentsLiveData.apply {
            // Runs on each new plan-with-treatments value, but returns early until
            // treatmentPlanLiveData also holds a plan.
            observe(viewLifecycleOwner) {
                val viewBinding = viewBinding
                val plan = viewModel.treatmentPlanLiveData.value ?: return@observe
                // A completed current plan counts as no active plan, so its label and
                // remaining-days text are not shown.
                val activePlan = viewModel.treatmentPlanRepository.getCurrentTreatmentPlan()?.takeIf { !it.isCompleted }
                val isActive = plan.id == activePlan?.id
                viewBinding.vgPlanDetailLabel.txtFloatingLabel.setText(R.string.treatment_plan_active_plan)
                viewBinding.vgPlanDetailLabel.root.isVisible = isActive
                Glide.with(viewBinding.ivPlanDetail).load(plan.imageUrl).centerCrop().into(viewBinding.ivPlanDetail)
                viewBinding.toolbarPlanDetail.txtTitle.text = plan.name
                viewBinding.txtPlanDetailName.text = plan.name
                // The remaining-days plural is used only when the shown plan matches a current
                // plan that exists and is not completed; otherwise the plan's total days fill the
                // format string.
                val days = if (isActive && activePlan != null) {
                    val remainingDays = activePlan.remainingDays
                    val planDayCount = resources.getQuantityString(
                            R.plurals.plurals_treatment_plan_remaining_days,
                            remainingDays,
                            remainingDays
                    )
                    planDayCount
                } else {
                    resources.getString(R.string.format_treatment_plan_day_count_plan).format(plan.totalDays)
                }
                viewBinding.txtPlanDetailDays.text = days
                viewBinding.txtPlanDetailDescription.text = plan.description
                // The listener runs once, just before the description is next drawn, when its line
                // layout is known, so the read-more visibility can depend on the real line count.
                OneShotPreDrawListener.add(
                        viewBinding.txtPlanDetailDescription,
                        ReadMoreVisibilityRunnable(viewBinding.txtPlanDetailDescription, viewBinding)
                )
                populateTreatments()
            }
            // observeForever registers this observer without a lifecycle owner, unlike the
            // observer just above.
            observeForever(PlanDetailObserver(this, this@PlanDetailFragment, 0))
        }
        viewModel.descriptionMaxLineCountLiveData.apply {
            observeForever(PlanDetailObserver(this, this@PlanDetailFragment, 1))
        }
        // On each emission, the result from the Koin-resolved handler is published under its
        // request key, with an empty Bundle when prepareResult returns null, and then the screen
        // goes back.
        viewModel.contentScrollLiveData.observe(
                viewLifecycleOwner,
                {
                    val resultHandler = get<FragmentResultHandlerFactory>()
                    setFragmentResult(resultHandler.requestKey, resultHandler.prepareResult(Unit) ?: Bundle())
                    handleDeepLinkBack()
                }
        )
    }

    override fun onViewReady() {
        val viewBinding = viewBinding
        val viewModel = viewModel
        val treatmentPlan = navArgs.treatmentPlan
        // The plan from the navigation arguments seeds the view model before refreshContent loads
        // the content.
        viewModel.treatmentPlanLiveData.postLiveValue(treatmentPlan)
        viewModel.refreshContent()
        setOnClickListeners(
                this,
                viewBinding.toolbarPlanDetail,
                viewBinding.toolbarPlanDetail.btnBack!!,
                viewBinding.btnPlanDetailDescriptionReadMore,
                viewBinding.btnPlanDetailTreatmentsShowMore,
                viewBinding.btnPlanDetailStartPlan
        )
        setOnLongClickListeners(this, viewBinding.toolbarPlanDetail)
        // Zero is treated as "nothing saved", so a real offset or scroll position of exactly 0 is
        // also not restored.
        headerHeight = viewModel.appBarScrollOffset.takeIf { it != 0 }
        restoredScrollY = viewModel.nestedScrollViewScrollY.takeIf { it != 0 }
        val rootView = requireView()
        // A mutable flag shared with the insets listener, which lets it keep state across calls.
        val isAdjustmentPending = Ref.BooleanRef()
        val insetsListener = PlanDetailInsetsListener(viewBinding, this, isAdjustmentPending)
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener)
        // The header needs at least the height of the toolbar plus its divider once both are laid out
        val toolbar = viewBinding.toolbarPlanDetail
        // Both sizes are read directly only when each view is laid out, has no pending layout and
        // has a non-zero size; otherwise a layout-change listener waits for real sizes.
        if (toolbar.isLaidOut && !toolbar.isLayoutRequested && toolbar.width > 0 && toolbar.height > 0) {
            val divider = viewBinding.dividerPlanDetail
            if (divider.isLaidOut && !divider.isLayoutRequested && divider.width > 0 && divider.height > 0) {
                viewBinding.vgPlanDetailHeader.minimumHeight = divider.height + toolbar.height
            } else {
                divider.addOnLayoutChangeListener(DividerHeightListener(viewBinding, toolbar))
            }
        } else {
            toolbar.addOnLayoutChangeListener(DividerHeightListener(1, viewBinding, this))
        }
        // Bottom padding follows the button bar's height, so the last content can scroll above the
        // bar.
        viewBinding.vgPlanDetailButton.addOnLayoutChangeListenerAdapter {
            viewBinding.vgPlanDetail.updatePadding(bottom = it.height)
        }
        viewBinding.nsvPlanDetail.onStickyHeaderListener = ItemStartMarginHeaderListener(24)
        viewBinding.ablPlanDetail.addOnOffsetChangedListener(PlanDetailAppBarListener(1, this@PlanDetailFragment))
        viewBinding.nsvPlanDetail.setOnScrollChangeListener(BindingScrollListener(25, this))
        // Runs the ErrorState's own retry action when there is one; when the state is not an error
        // or has no action, refreshContent runs instead.
        viewBinding.evPlanDetail.setOnButtonClickListener {
            (viewModel.contentStateLiveData.value as? ErrorState)?.action?.invoke()
                    ?: viewModel.refreshContent()
        }
    }

    /**
     * Rebuilds the day list inside vgPlanDetailTreatments in place. Each day takes a header, then
     * either one rest-day item or one item per treatment id, then a divider. Example: day 1 with
     * two treatments, day 2 a rest day, day 3 with one treatment gives children 0-3 (header,
     * treatment, treatment, divider), 4-6 (header, rest, divider) and 7-9 (header, treatment,
     * divider). childIndex counts the slot being filled.
     */
    private fun populateTreatments() {
        val viewBinding = viewBinding
        val (plan, allTreatments) = viewModel.treatmentPlanWithTreatmentsLiveData.value
                ?: return
        val isExpanded = viewModel.isTreatmentsExpandedLiveData.value ?: false
        // Collapsed, only the first three days are shown; with five days, two are hidden and the
        // show-more button stays visible.
        val dayList = if (isExpanded) plan.days else plan.days.take(3)
        val hasMoreDays = plan.days.size > dayList.size
        var childIndex = 0
        dayList.forEach { day ->
            val headerView = viewBinding.vgPlanDetailTreatments.getChildAtOrNull(childIndex)
            // bind throws when the existing child lacks the expected views; runCatching turns that
            // into null, so a child with another layout is removed and a freshly inflated one is
            // inserted at the same index.
            val headerBinding =
                    headerView?.let { runCatching { ItemTreatmentPlanDayHeaderBinding.bind(it) }.getOrNull() }
                            ?: ItemTreatmentPlanDayHeaderBinding.inflate(layoutInflater)
                                    .also {
                                        if (headerView != null) {
                                            viewBinding.vgPlanDetailTreatments.removeView(headerView)
                                        }
                                        viewBinding.vgPlanDetailTreatments.addView(it.root, childIndex)
                                    }
            // The header's tag and click listener let onClick scroll to this header.
            headerBinding.root.tag = "header"
            headerBinding.txtItemTreatmentDayHeader.text = formatDay.format(day.day)
            headerBinding.root.setOnClickListener(this@PlanDetailFragment)
            childIndex++
            if (day.treatments.isEmpty()) {
                val body = viewBinding.vgPlanDetailTreatments.getChildAtOrNull(childIndex)
                val bodyBinding =
                        body?.let { runCatching { ItemTreatmentPlanRestDayBinding.bind(it) }.getOrNull() }
                                ?: ItemTreatmentPlanRestDayBinding.inflate(
                                                layoutInflater
                                        )
                                        .also {
                                            if (body != null) {
                                                viewBinding.vgPlanDetailTreatments.removeView(body)
                                            }
                                            viewBinding.vgPlanDetailTreatments.addView(it.root, childIndex)
                                        }
                bodyBinding.txtItemRestDayDescription.setText(R.string.treatment_plan_this_is_a_rest_day)
                childIndex++
            } else {
                day.treatments.forEach { id ->
                    val treatmentInDay = allTreatments.firstOrNull { it.id == id }
                    when (treatmentInDay) {
                        null -> {
                            val body = viewBinding.vgPlanDetailTreatments.getChildAtOrNull(childIndex)
                            val bodyBinding =
                                    body?.let {
                                        runCatching { ItemTreatmentPlanRestDayBinding.bind(it) }.getOrNull()
                                    }
                                            ?: ItemTreatmentPlanRestDayBinding.inflate(
                                                            layoutInflater
                                                    )
                                                    .also {
                                                        if (body != null) {
                                                            viewBinding.vgPlanDetailTreatments.removeView(body)
                                                        }
                                                        viewBinding.vgPlanDetailTreatments.addView(it.root, childIndex)
                                                    }
                            bodyBinding.txtItemRestDayDescription.text = "Treatment ($id) is not found"
                            childIndex++
                        }
                        else -> {
                            val bodyView = viewBinding.vgPlanDetailTreatments.getChildAtOrNull(childIndex)
                            val bodyBinding =
                                    bodyView?.let {
                                        runCatching { ItemTreatmentPlanTreatmentBinding.bind(it) }.getOrNull()
                                    }
                                            ?: ItemTreatmentPlanTreatmentBinding.inflate(
                                                            layoutInflater
                                                    )
                                                    .also {
                                                        if (bodyView != null) {
                                                            viewBinding.vgPlanDetailTreatments.removeView(bodyView)
                                                        }
                                                        viewBinding.vgPlanDetailTreatments.addView(it.root, childIndex)
                                                    }
                            // The tag holds the treatment model, which onClick reads back to get
                            // the id to navigate with.
                            bodyBinding.root.tag = treatmentInDay
                            bodyBinding.root.setOnClickListener(this@PlanDetailFragment)
                            val imageRequest = Glide.with(bodyBinding.ivTreatmentImage)
                                    .load(treatmentInDay.thumbnailUrl)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerCrop()
                            imageRequest.into(DrawableImageViewTarget(bodyBinding.ivTreatmentImage))
                            bodyBinding.txtTreatmentName.text = treatmentInDay.name
                            bodyBinding.txtTreatmentDuration.text = treatmentInDay.duration
                            bodyBinding.tivTreatmentIntensity.setTreatmentIntensity(treatmentInDay.intensity.key)
                            childIndex++
                        }
                    }
                }
            }
            // The divider binding itself is unused; only a divider view existing at this slot
            // matters.
            val dividerView = viewBinding.vgPlanDetailTreatments.getChildAtOrNull(childIndex)
            dividerView?.let { runCatching { ItemTreatmentPlanDayDividerBinding.bind(it) }.getOrNull() }
                    ?: ItemTreatmentPlanDayDividerBinding.inflate(layoutInflater).also {
                        if (dividerView != null) {
                            viewBinding.vgPlanDetailTreatments.removeView(dividerView)
                        }
                        viewBinding.vgPlanDetailTreatments.addView(it.root, childIndex)
                    }
            childIndex++
        }
        viewBinding.btnPlanDetailTreatmentsShowMore.isVisible = hasMoreDays
    }

    override fun onClick(view: View?) {
        val viewBinding = viewBinding
        when (view?.id) {
            // A tap on the toolbar collapses the app bar and scrolls the content to the top.
            R.id.toolbarPlanDetail -> {
                viewBinding.ablPlanDetail.setExpanded(false)
                viewBinding.nsvPlanDetail.scrollToTop()
            }
            R.id.btnToolbarBack -> {
                handleDeepLinkBack()
            }
            R.id.btnPlanDetailDescriptionReadMore -> {
                // Clearing the listener first stops repeated taps while the transition runs.
                viewBinding.btnPlanDetailDescriptionReadMore.setOnClickListener(null)
                (viewBinding.txtPlanDetailDescription.parent as? ViewGroup)?.beginTransitionSafely(AutoTransition())
                viewBinding.txtPlanDetailDescription.maxLines = Int.MAX_VALUE
                // Storing the unlimited line count in the view model keeps the description
                // expanded beyond this view.
                viewModel.descriptionMaxLineCountLiveData.value = Int.MAX_VALUE
                viewBinding.ablPlanDetail.setExpanded(false, true)
                viewBinding.btnPlanDetailDescriptionReadMore.hide()
            }
            // A day header tap collapses the app bar with animation and scrolls so the header
            // lines up with the start of the scroll view.
            R.id.bthItemTreatmentDayHeader -> {
                val headerView = view ?: return
                viewBinding.ablPlanDetail.setExpanded(false, true)
                val scrollView = viewBinding.nsvPlanDetail
                val side = ScrollTargetSide.START
                scrollView.scrollToChild(
                        headerView,
                        scrollTargetSide = side
                )
            }
            R.id.btnItemTreatment -> {
                // Navigation needs both the shown plan and the treatment model tag set in
                // populateTreatments; if either is missing, the tap does nothing.
                val treatmentView = view ?: return
                val treatmentPlan = viewModel.treatmentPlanLiveData.value ?: return
                val treatmentRepoModel = (treatmentView.tag as? TreatmentRepoModel) ?: return
                treatmentView.performViewHaptic(HapticFeedbackType.SELECTION)
                navigateToDirection(
                        ActionPlanDetailToTreatment(
                                treatmentId = treatmentRepoModel.id,
                                treatmentPlan = treatmentPlan,
                                autoplayTreatmentIds = null
                        )
                )
            }
            R.id.btnPlanDetailTreatmentsShowMore -> {
                viewBinding.btnPlanDetailTreatmentsShowMore.setOnClickListener(null)
                (viewBinding.txtPlanDetailDescription.parent as? ViewGroup)?.beginTransitionSafely(AutoTransition())
                // The flag is set before populateTreatments because that method reads it to decide
                // whether all days are shown.
                viewModel.isTreatmentsExpandedLiveData.setLiveValue(true)
                populateTreatments()
                viewBinding.btnPlanDetailTreatmentsShowMore.hide()
            }
            R.id.btnPlanDetailStartPlan -> {
                val newPlan = viewModel.treatmentPlanLiveData.value ?: return
                // A plan without an id cannot be started from here.
                newPlan.id ?: return
                val activePlanId =
                        viewModel.treatmentPlanRepository.getCurrentTreatmentPlan()?.takeIf { !it.isCompleted }?.id
                // With no active, incomplete plan, the plan starts right away with no dialog.
                if (activePlanId == null) {
                    viewModel.startTreatmentPlan()
                    return
                }
                // Tapping start on the plan that is already active asks for a restart; the answer
                // comes back through onDialogButtonClicked under restartDialogTag.
                if (activePlanId == newPlan.id) {
                    RegularDialogFragment.newInstance {
                        titleResId = R.string.treatment_plan_restart_plan
                        descriptionResId = R.string.treatment_plan_restart_plan_description
                        topButtonResId = R.string.confirm
                        bottomButtonResId = R.string.cancel
                        cancelable = false
                        paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
                    }.show(childFragmentManager, restartDialogTag)
                    return
                }
                // Any other active plan leads to the switch dialog, whose text names the plan
                // shown on this screen.
                val currentPlan = viewModel.treatmentPlanLiveData.value ?: return
                RegularDialogFragment.newInstance {
                    titleText = getString(R.string.treatment_plan_switch_plan_title)
                    descriptionText = getString(
                            R.string.format_treatment_plan_switch_plan_description,
                            currentPlan.name
                    )
                    topButtonResId = R.string.treatment_plan_switch_plans
                    bottomButtonResId = R.string.treatment_plan_do_not_switch
                    cancelable = false
                    paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
                }.show(childFragmentManager, switchDialogTag)
            }
        }
    }

    override fun onLongClick(view: View?): Boolean {
        return when (view?.id) {
            // A long press on the toolbar collapses the app bar, scrolls to the first child and
            // consumes the event; other views return false.
            R.id.toolbarPlanDetail -> {
                val viewBinding = viewBinding
                viewBinding.ablPlanDetail.setExpanded(false)
                viewBinding.nsvPlanDetail.scrollToFirstChild()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume so the light status bar applies each time the screen comes
        // back.
        setLightStatusBar(true)
    }
}
