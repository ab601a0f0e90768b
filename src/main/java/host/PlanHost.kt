/*
 * Host contract for the plans tab. configureView comes first, then configureObserver; refreshPlans
 * and applyTopPadding follow as needed.
 */
package host

/** The plans tab as its host sees it. */
interface PlanHost {
    /** Sets up the views; called once the view is ready. */
    fun configureView()

    /** Starts observing the view model; called after configureView. */
    fun configureObserver()

    fun refreshPlans()

    fun applyTopPadding(topPadding: Int)
}
