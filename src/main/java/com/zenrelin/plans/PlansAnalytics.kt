/*
 * Sends plans-tab page views to AnalyticsClient. The fixed events go out by name with no
 * properties, and the current-plan view carries the plan's id, name and day.
 */
package com.zenrelin.plans

import app.analytics.AnalyticsClient
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel

/** Page views of the plans tab. */
enum class AnalyticsEvent(val eventName: String) {
    PLANS_MY_PLANS_PAGE_VIEWED("Page View - My Plan"),
    PLANS_ALL_PLANS_PAGE_VIEWED("Page View - All Plans"),
}

/**
 * Passes null as the properties, so only the event name is sent.
 */
fun AnalyticsClient.track(event: AnalyticsEvent) = track(event.eventName, null)

/** A view of the current plan, with the plan and the day the user is on. */
fun userCurrentPlanScreenViewTracking(
    plan: TreatmentPlanRepoModel,
    analytics: AnalyticsClient,
) {
    // Plan Day is sent as text. A missing targetDay gives "0", and day 5 gives "5".
    analytics.trackWithMap(
        "Page View - Current Plan",
        mapOf(
            "Plan ID" to plan.id,
            "Plan Name" to plan.name,
            "Plan Day" to "${plan.targetDay?.day ?: 0}",
        ),
    )
}
