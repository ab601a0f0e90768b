/*
 * Shows the user's current treatment plan. The view model's content state picks the view flipper
 * child, and its plan-with-treatments stream fills the plan view. The listeners and observers send
 * user actions either to the view model or to the parent fragment's PlanActionListener. When the
 * completion event fires for a finished plan, a fixed-tag dialog is shown and deletion of the plan
 * is queued through WorkManager. Confirming that dialog switches the shared pager to the all-plans
 * page. For an unfinished plan, the event shows an untagged day dialog instead.
 */
package com.zenrelin.plans.myplan

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zenrelin.R
import com.zenrelin.data.plans.impl.worker.TreatmentPlanDeletionWorker
import com.zenrelin.plans.PlansViewModel
import com.zenrelin.plans.adapter.page.PlanPagerAdapter
import com.zenrelin.plans.databinding.FragmentMyPlanBinding
import com.zenrelin.plans.view.PlanViewTag
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.fragmentSharedViewModel
import com.zenrelin.ui.ext.scrollToTop
import com.zenrelin.ui.ext.setOnClickListeners
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import buttons.DialogButton
import dialogs.DialogConfirmed
import dialogs.DialogStateHolder
import listener.PlanActionListener
import event.EventObserver as FlowObserver
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import timber.log.Timber
import viewstate.ContentState
import viewstate.EmptyState
import viewstate.ErrorState
import viewstate.LoadingState

internal class MyPlanFragment :
  BaseViewBindingFragment<FragmentMyPlanBinding>(),
  PlanViewTag,
  View.OnClickListener,
  PopupMenu.OnMenuItemClickListener {

  /**
   * Marks the completed-plan dialog so onDialogButtonClicked can tell it apart from the day
   * dialog, which is shown with no tag.
   */
  private val completedPlanDialogTag = "completedTreatmentPlanDialogTag"

  override val viewBinding: FragmentMyPlanBinding by viewBindingInflate<FragmentMyPlanBinding>()

  private val sharedViewModel: PlansViewModel by fragmentSharedViewModel<PlansViewModel>()

  val viewModel by stateViewModel<MyPlanViewModel>()

  override fun onDialogButtonClicked(
    dialogFragment: DialogFragment,
    dialogType: DialogStateHolder,
    action: DialogButton,
    payload: Any?,
  ) {
    super.onDialogButtonClicked(dialogFragment, dialogType, action, payload)
    // Only confirming the completed-plan dialog moves the pager. The day dialog's null tag never
    // matches, so confirming it leaves the page as it is.
    if (dialogType is DialogConfirmed && dialogFragment.tag == completedPlanDialogTag) {
      sharedViewModel.currentPageLiveData.value = PlanPagerAdapter.Page.ALL_PLANS
    }
  }

  override fun onViewReadyExtra() {
    val viewModel = viewModel
    viewModel.contentStateLiveData.observe(viewLifecycleOwner) {
      // These indexes must match the order of vfMyPlan's children. Any state type not listed falls
      // back to the content child, 0.
      viewBinding.vfMyPlan.displayedChild =
        when (it) {
          is ContentState<*> -> 0
          is LoadingState -> 1
          is ErrorState -> 2
          is EmptyState -> 3
          else -> 0
        }
    }
    viewModel
      .currentTreatmentPlanWithTreatmentsLiveData
      .observe(viewLifecycleOwner) { (treatmentPlan, treatments) ->
        with(viewBinding.tpvMyPlan) {
          if (treatments.isNotEmpty()) {
            // New treatments replace the list already held. An empty list leaves the
            // earlier entries as they are, and refresh() then uses them.
            this.treatments.clear()
            this.treatments.addAll(treatments)
          }
          this.treatmentPlan = treatmentPlan
          // The check compares against the newly delivered list, not the list the view keeps. For
          // example, if the plan's days reference ids {1, 2, 3} and the delivered treatments are
          // [1, 2], a warning is logged. The same happens when an empty list arrives for a plan
          // that names any treatment. Nothing is filtered here; the warning is the only effect.
          treatmentPlan?.let { planModel ->
            val ids =
              planModel.days
                .flatMap { day -> day.treatments }
                .toSet()
            if (!treatments.map { treatment -> treatment.id }.containsAll(ids)) {
              Timber.w(
                "Treatment Plan has treatments that is not listed in treatment data list, thus will be skipped in order to prevent mapping crash"
              )
            }
          }
          // Runs after both the treatments and the plan are assigned, so the view redraws from the
          // pair that was just set.
          refresh()
        }
      }
    viewModel
      .shouldShowLoadingOverlayLiveData
      .observe(
        viewLifecycleOwner,
        viewBinding.loading::setLoading,
      )
    viewModel.shouldShowCompletedTreatmentPlanDayModalEventLiveData
      .observe(viewLifecycleOwner, FlowObserver {
        // Whether the plan is completed is read from the repository at the moment the event is
        // handled, not when it was emitted.
        val currentTreatmentPlan = viewModel.treatmentPlanRepository.getCurrentTreatmentPlan()
        // A completed plan gets the plan modal, otherwise an active plan gets the day modal
        if (currentTreatmentPlan != null && currentTreatmentPlan.isCompleted) {
          // Not cancelable, so the dialog closes only through its button. That button reaches
          // onDialogButtonClicked with completedPlanDialogTag.
          RegularDialogFragment.newInstance {
              titleText = getString(R.string.treatment_plan_complete_plan_title)
              descriptionText = getString(R.string.treatment_plan_complete_plan_description)
              topButtonResId = R.string.ok
              cancelable = false
              paddingStart = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
              paddingEnd = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
              paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin)
              paddingBottom = resources.getDimensionPixelOffset(R.dimen.default_margin)
            }
            .show(childFragmentManager, completedPlanDialogTag)
          viewModel.markCompletedTreatmentPlanDayModalShown()
          // Called only for a completed plan and only after the modal is marked shown. It looks up
          // the user and plan again on its own.
          scheduleCompletedTreatmentPlanDeletion()
        } else if (viewModel.getCurrentTreatmentPlan() != null) {
          RegularDialogFragment.newInstance {
              titleText = getString(R.string.treatment_plan_completed_day_treatments_title)
              descriptionText = getString(
                R.string.treatment_plan_completed_day_treatments_description
              )
              topButtonResId = R.string.ok
              cancelable = false
              paddingStart = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
              paddingEnd = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
              paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin)
              paddingBottom = resources.getDimensionPixelOffset(R.dimen.default_margin)
            }
            .show(childFragmentManager, null)
          viewModel.markCompletedTreatmentPlanDayModalShown()
        }
      })
    sharedViewModel.refreshMyPlanSignal.observe(viewLifecycleOwner, FlowObserver {
      viewModel.refreshCurrentPlan()
    })
    sharedViewModel.myPlanPageSignal.observe(viewLifecycleOwner, FlowObserver { viewBinding.nsvMyPlan.scrollToTop() })
  }

  // Queues background deletion of the completed plan, run once a network is available
  private fun scheduleCompletedTreatmentPlanDeletion() {
    // If there is no current user or no current plan, it returns without queuing anything.
    val userId = viewModel.userRepository.getCurrentUser()?.id ?: return
    val treatmentPlanId = viewModel.treatmentPlanRepository.getCurrentTreatmentPlan()?.id ?: return
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    val request =
      OneTimeWorkRequestBuilder<TreatmentPlanDeletionWorker>()
        .setConstraints(constraints)
        .setInputData(workDataOf("KEY_USER_ID" to userId, "KEY_TREATMENT_ID" to treatmentPlanId))
        .build()
    // The work name combines the user id's hash with the plan id. Different plans therefore get
    // separate entries. Scheduling the same plan again replaces its pending request, so at most
    // one such request per name is queued.
    WorkManager.getInstance(requireContext().applicationContext)
      .enqueueUniqueWork(
        "KEY_DELETE_TREATMENT_PLAN_" + userId.hashCode() + "_" + treatmentPlanId,
        ExistingWorkPolicy.REPLACE,
        request,
      )
  }

  override fun onViewReady() {
    with(viewBinding) {
      setOnClickListeners(this@MyPlanFragment, btnMyPlanAction)
      // The divider is active whenever the content is scrolled away from the top. In that case
      // canScrollVertically(-1) is true because the content can still move up.
      nsvMyPlan.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        dividerMyPlan.isActivated = nsvMyPlan.canScrollVertically(-1)
      })
      // Recomputed on layout as well, because a change in content size can add or remove
      // scrollable space without any scroll event.
      nsvMyPlan.addOnLayoutChangeListenerAdapter {
        dividerMyPlan.isActivated = nsvMyPlan.canScrollVertically(-1)
      }
      with(tpvMyPlan) {
        onTreatmentPlanViewClickListener = this@MyPlanFragment
      }
      // Keeps the plan view's bottom margin equal to the button container's height, so the buttons
      // don't cover the end of the plan. For example, a 180px container gives a 180px margin. The
      // comparison first skips updates that wouldn't change anything, which would otherwise
      // trigger another layout pass.
      vgMyPlanButtonContainer.addOnLayoutChangeListenerAdapter {
        val parentHeight = vgMyPlanButtonContainer.height
        with(tpvMyPlan) {
          if (((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != parentHeight) {
            updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = parentHeight }
          }
        }
      }
      evMyPlan.setOnButtonClickListener {
        // Retries with the error's own action if it carries one, otherwise it reloads the current
        // plan.
        val error = viewModel.contentStateLiveData.value as? ErrorState
        (error?.action ?: viewModel::refreshCurrentPlan).invoke()
      }
      pvMyPlanEmpty.setOnButtonClickListener {
        sharedViewModel.currentPageLiveData.value = PlanPagerAdapter.Page.ALL_PLANS
      }
    }
    // Loads the plan each time the view is ready. The results arrive through the observers on
    // contentStateLiveData and the plan streams.
    viewModel.refreshCurrentPlan()
  }

  override fun onClick(v: View?) {
    if (v?.id == R.id.btnMyPlanAction) {
      // Nothing happens if the plan view has no target day or the parent doesn't implement
      // PlanActionListener.
      val day = viewBinding.tpvMyPlan.targetDay ?: return
      val listener = parentFragment as? PlanActionListener
      if (listener == null) return
      // A rest day, or a day other than today, gets the generic plan action. Only today's non-rest
      // day starts its next treatment, and it needs both a current plan and a next treatment to do
      // so.
      if (day.isRestDay || !viewBinding.tpvMyPlan.isToday) {
        listener.onMyPlanAction()
      } else {
        val plan = viewModel.getCurrentTreatmentPlan() ?: return
        val target = viewBinding.tpvMyPlan.getNextTreatment() ?: return
        listener.onStartTreatment(plan, target)
      }
    }
  }

  override fun onMenuItemClick(item: MenuItem?): Boolean {
    // A null item is reported as not handled. Every non-null item returns true, including ids that
    // none of the branches match.
    item ?: return false
    when (item.itemId) {
      R.id.menu_restart_plan -> { viewModel.restartCurrentTreatmentPlan() }
      R.id.menu_cancel_plan -> { viewModel.cancelCurrentTreatmentPlan() }
      R.id.menu_see_details -> {
        val plan = viewModel.getCurrentTreatmentPlan()
        if (plan != null) {
          val listener = parentFragment as? PlanActionListener
          // Details open only when there is a current plan and the parent implements the listener.
          // Otherwise the click is consumed without any effect.
          listener?.onShowPlanDetails(plan)
        }
      }
    }
    return true
  }
}
