/*
 * Holds the plans screen's page selection and emits one-shot Event signals that tell pages to
 * refresh or that they were selected. The starting page comes from the current treatment plan, and
 * page changes, filtered by distinctUntilChanged, are reported to analytics.
 */
package com.zenrelin.plans

import app.analytics.AnalyticsClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.plans.adapter.page.PlanPagerAdapter.Page
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.postLiveValue
import event.Event
import savedstate.liveDataBySaved

class PlansViewModel(
    treatmentPlanRepository: TreatmentPlanRepositoryImpl,
    analytics: AnalyticsClient,
    savedStateHandle: SavedStateHandle
) : SavedStateViewModel(savedStateHandle) {
    /**
     * A completed current plan gives ALL_PLANS and an unfinished one gives MY_PLAN; no plan, or a
     * null isCompleted, falls back to ALL_PLANS. The value is read once, at construction.
     */
    val defaultPage = treatmentPlanRepository.getCurrentTreatmentPlan()?.isCompleted?.let {
        when (it) {
            true -> Page.ALL_PLANS
            else -> Page.MY_PLAN
        }
    } ?: Page.ALL_PLANS

    /** Current page selection */
    val currentPageLiveData by liveDataBySaved(this, initialValue = defaultPage)

    /** one-shot signals to individual pages */
    val refreshMyPlanSignal = MutableLiveData<Event<Unit>>()
    val refreshAllPlansSignal = MutableLiveData<Event<Unit>>()
    val myPlanPageSignal = MutableLiveData<Event<Unit>>()
    val allPlansPageSignal = MutableLiveData<Event<Unit>>()

    init {
        // distinctUntilChanged stops a repeated value, such as MY_PLAN set twice, from being
        // tracked twice; the MY_PLAN branch also tracks the current plan's screen view when a plan
        // exists.
        currentPageLiveData.distinctUntilChanged().observeTracked {
            analytics.track(
                when (it) {
                    Page.MY_PLAN -> AnalyticsEvent.PLANS_MY_PLANS_PAGE_VIEWED
                    Page.ALL_PLANS -> AnalyticsEvent.PLANS_ALL_PLANS_PAGE_VIEWED
                }
            )
            if (it == Page.MY_PLAN) {
                treatmentPlanRepository.getCurrentTreatmentPlan()?.let { plan ->
                    userCurrentPlanScreenViewTracking(
                        plan = plan,
                        analytics = analytics
                    )
                }
            }
        }
    }


    /**
     * Both pages are signalled together; there is no call here that refreshes only one.
     */
    fun requestRefresh() {
        refreshMyPlanSignal.postLiveValue(Event(Unit))
        refreshAllPlansSignal.postLiveValue(Event(Unit))
    }

    fun setCurrentPage(page: Page) {
        currentPageLiveData.value = page
    }

    /** Emits a one-shot signal for the given page. */
    fun selectPage(page: Page) {
        when (page) {
            Page.MY_PLAN -> myPlanPageSignal.postLiveValue(Event(Unit))
            Page.ALL_PLANS -> allPlansPageSignal.postLiveValue(Event(Unit))
        }
    }
}
