/*
 * Shows the treatment plan list. onViewReady sets up the RecyclerView, the scroll divider and the
 * retry button, then starts a load. onViewReadyExtra subscribes, for the view's lifecycle, to the
 * list view model's state, plans and current plan. It also subscribes to the refresh and
 * scroll-to-top signals from the shared plans view model. Loading, content and error states switch
 * the view flipper between its children.
 */
package com.zenrelin.plans.list

import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.plans.PlansViewModel
import com.zenrelin.plans.adapter.TreatmentPlanAdapter as PlanAdapter
import com.zenrelin.plans.databinding.FragmentPlanListBinding
import com.zenrelin.ui.ext.addOnLayoutChangeListenerAdapter
import com.zenrelin.ui.ext.fragmentSharedViewModel
import com.zenrelin.ui.ext.scrollToFirstItem
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import viewstate.ContentState
import viewstate.ErrorState
import viewstate.LoadingState

class PlanListFragment : BaseViewBindingFragment<FragmentPlanListBinding>() {
  override val viewBinding by viewBindingInflate<FragmentPlanListBinding>()

  private val viewModel by stateViewModel<PlanListViewModel>()

  private val sharedViewModel by fragmentSharedViewModel<PlansViewModel>()

  private val planAdapter by inject<PlanAdapter>()

  override fun onViewReadyExtra() {
    with(viewModel) {
      contentStateLiveData.observe(viewLifecycleOwner) {
        // Child index follows the state: content is 0, loading is 1 and error is 2. Any other
        // state falls back to the content child.
        viewBinding.vfPlans.displayedChild = when (it) {
          is ContentState<*> -> 0
          is LoadingState -> 1
          is ErrorState -> 2
          else -> 0
        }
      }

      treatmentPlansLiveData.observe(viewLifecycleOwner, planAdapter::setTreatmentPlans)

      // The setter of the bound property reference acts as the observer, so each emitted value is
      // assigned to the adapter's currentTreatmentPlan.
      nonCompletedCurrentTreatmentPlanLiveData.observe(
        viewLifecycleOwner,
        planAdapter::currentTreatmentPlan::set
      )
    }

    // Each refresh signal reloads content, and observation stops with the view lifecycle.
    sharedViewModel.refreshAllPlansSignal.observe(viewLifecycleOwner) {
      viewModel.refreshContent()
    }

    sharedViewModel.allPlansPageSignal.observe(viewLifecycleOwner) {
      viewBinding.rvPlans.scrollToFirstItem()
    }
  }

  override fun onViewReady() {
    with(viewBinding) {
      with(planAdapter) {
        planItemProvider.listFragment = this@PlanListFragment
      }

      rvPlans.adapter = planAdapter
      rvPlans.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          // The divider is activated only while the list can still scroll upward, that is, when it
          // is not at the top.
          dividerPlans.isActivated = rvPlans.canScrollVertically(-1)
        }
      })
      // Runs the same check whenever the layout changes, so the divider also follows size and
      // content changes.
      rvPlans.addOnLayoutChangeListenerAdapter {
        dividerPlans.isActivated = rvPlans.canScrollVertically(-1)
      }
      evPlans.setOnButtonClickListener {
        // Retry the failed action if the error state has one, otherwise reload
        (viewModel.contentStateLiveData.value as? ErrorState)?.action?.invoke()
          ?: viewModel.refreshContent()
      }
    }

    // Starts loading content once the view is set up.
    viewModel.refreshContent()
  }
}
