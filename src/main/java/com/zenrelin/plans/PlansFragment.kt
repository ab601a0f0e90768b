/*
 * Hosts the two plan pages in a ViewPager2 with tabs, keeps the pager and the view model's page
 * state in step, and passes plan actions up to the parent fragment. Setting up the view picks the
 * starting page and ties device emissions to refreshes, then the page observer is attached. Page
 * selections reach the view model through selectPage, while writes to currentPageLiveData move the
 * pager. Refreshes are requested on device emissions, on refreshPlans and when the fragment is
 * shown again, and a start-plan fragment result switches to the My Plan page.
 */
package com.zenrelin.plans

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.plans.impl.fragmentresult.StartTreatmentPlanFragmentResultHandler as FragmentResultHandler
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.plans.adapter.page.PlanPagerAdapter.Page
import com.zenrelin.plans.databinding.FragmentPlansBinding
import androidx.lifecycle.toLiveData
import com.zenrelin.data.user.model.user.UserRepository
import androidx.core.view.updatePadding
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import host.PlanHost
import io.reactivex.BackpressureStrategy
import listener.PlanActionListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import tabs.PlansTabMediator

class PlansFragment : BaseViewBindingFragment<FragmentPlansBinding>(),
    PlanHost,
    PlanActionListener {

    override val viewBinding by viewBindingInflate<FragmentPlansBinding>()

    val viewModel: PlansViewModel by stateViewModel()
    private val userRepository: UserRepository by inject()

    override fun onViewReady() {
        configureView()
        configureObserver()
    }

    override fun configureView() {
        with(viewBinding) {
            PlansTabMediator(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                lifecycle = lifecycle,
                pager = vpPlans,
                tabLayout = tlPlans
            )

            vpPlans.registerOnPageChangeCallback(pageChangeCallback)

            tlPlans.addOnTabSelectedListener(
                PlanPageChangeListener(0, this@PlansFragment)
            )

            // Once attached, the starting page is applied at once without animation; otherwise
            // PageAttachListener applies the same choice on first attach. A saved ALL_PLANS is
            // kept even when defaultPage is MY_PLAN.
            if (vpPlans.isAttachedToWindow) {
                val defaultPage = viewModel.currentPageLiveData.value ?: viewModel.defaultPage
                vpPlans.setCurrentItem(defaultPage.ordinal, false)
            } else {
                vpPlans.addOnAttachStateChangeListener(
                    PageAttachListener(vpPlans, this@PlansFragment, this)
                )
            }


            (userRepository as UserRepositoryImpl)
                .userLocalSource
                .observeCurrentDevice()
                .toFlowable(BackpressureStrategy.LATEST)
                .toLiveData()
                .observe(viewLifecycleOwner) {
                    // Any device emission refreshes both pages. This observes with the view
                    // lifecycle as owner.
                    viewModel.requestRefresh()
                }

        }

    }

    override fun configureObserver() {
        // Moves the pager with animation whenever the page value arrives, and does nothing while
        // the pager has no adapter; the ordinal is clamped to 0..itemCount first.
        viewModel.currentPageLiveData.observe(viewLifecycleOwner) { page ->
            viewBinding.vpPlans.apply {
                adapter?.let {
                    setCurrentItem(page.ordinal.coerceIn(0, it.itemCount), true)
                }
            }
        }
    }

    override fun refreshPlans() {
        viewModel.requestRefresh()
    }

    /**
     * Built with the fragment, so it exists before configureView registers it. A position with no
     * matching Page is ignored; a valid one emits that page's signal but does not write
     * currentPageLiveData.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Page.values().getOrNull(position)?.let { viewModel.selectPage(it) }
        }
    }

    /**
     * This and the following action callbacks only forward to the parent fragment when it
     * implements PlanActionListener; otherwise the call is dropped.
     */
    override fun onPlanSelected(plan: TreatmentPlanRepoModel, model: TreatmentRepoModel) {
        (parentFragment as? PlanActionListener)?.onPlanSelected(plan, model)
    }

    override fun onPlanDetailsRequested(selectedPlan: TreatmentPlanRepoModel) {
        (parentFragment as? PlanActionListener)?.onPlanDetailsRequested(selectedPlan)
    }

    override fun onStartPlanRequested(planRepoModel: TreatmentPlanRepoModel, selectedTreatment: TreatmentRepoModel) {
        (parentFragment as? PlanActionListener)?.onStartPlanRequested(planRepoModel, selectedTreatment)
    }

    override fun onPlanUpdated(model: TreatmentPlanRepoModel?) {
        (parentFragment as? PlanActionListener)?.onPlanUpdated(model)
    }

    override fun onPlanRemoved(model: TreatmentPlanRepoModel?, model1: TreatmentRepoModel?) {
        (parentFragment as? PlanActionListener)?.onPlanRemoved(model, model1)
    }

    override fun onCreatePlanRequested() {
        (parentFragment as? PlanActionListener)?.onCreatePlanRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view. After the handler parses the bundle,
        // the page is set to MY_PLAN, which moves the pager through configureObserver, and the My
        // Plan signal is emitted.
        with(get<FragmentResultHandler>()) {
            setFragmentResultListener(requestKey) { _, bundle ->
                parseResult.invoke(bundle)
                with(viewModel) {
                    currentPageLiveData.value = Page.MY_PLAN
                    selectPage(Page.MY_PLAN)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Being shown again refreshes both pages; being hidden does nothing.
        if (!hidden){
            viewModel.requestRefresh()
        }
    }

    override fun applyTopPadding(topPadding: Int) {
        // view is null before the view is created or after it is destroyed, and then the padding
        // is skipped.
        view?.updatePadding(top = topPadding)
    }
}
