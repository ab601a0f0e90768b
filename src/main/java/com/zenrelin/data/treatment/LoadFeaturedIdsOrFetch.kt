/*
 * Supplies the featured list for a user, either reusing the list held in repo.treatmentsSubject or
 * fetching it from the treatment service and storing it there. The reuse check compares the
 * incoming UserRepoModel with repo.currentUser, and both paths then replace currentUser, so each
 * call is judged against the user seen last.
 */
package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.model.server.FeaturedNetModel
import com.zenrelin.data.user.model.user.UserRepoModel
import io.reactivex.Observable
import state.StateEvent

/**
 * Returns the cached featured treatments while the user's treatment state is unchanged,
 * otherwise loads them from the treatment service and caches them.
 */
internal class LoadFeaturedIdsOrFetch(
    private val repo: TreatmentRepository,
    private val forceNetworkRequest: Boolean
) : (StateEvent<*>) -> Observable<List<FeaturedNetModel>> {
    override fun invoke(stateEvent: StateEvent<*>): Observable<List<FeaturedNetModel>> {
        val cachedFeatured = repo.treatmentsSubject.value

        // The event must carry a non-null UserRepoModel, or the !! or the cast throws before any
        // cache or network work starts.
        val userRepoModel = stateEvent.value!! as UserRepoModel
        val currentUser = repo.currentUser

        // The cache is only reused when the user's treatment related data did not change
        if (!forceNetworkRequest && !cachedFeatured.isNullOrEmpty() &&
            currentUser != null &&
            currentUser.lastTreatmentId == userRepoModel.lastTreatmentId &&
            currentUser.hasTreatmentPlan == userRepoModel.hasTreatmentPlan &&
            currentUser.treatmentPlan?.id == userRepoModel.treatmentPlan?.id &&
            currentUser.treatmentPlan?.lastCompletedNonEmptyDay?.day ==
                userRepoModel.treatmentPlan?.lastCompletedNonEmptyDay?.day &&
            currentUser.treatmentPlan?.lastCompletedNonEmptyDay?.lastCompletedTreatmentInfo?.id ==
                userRepoModel.treatmentPlan?.lastCompletedNonEmptyDay?.lastCompletedTreatmentInfo?.id
        ) {
            // Kept in step on the cache path too, so the next comparison uses this user.
            repo.currentUser = userRepoModel
            return Observable.just(cachedFeatured)
        }

        return repo.treatmentService.getFeaturedIds()
            .map { featuredTreatmentIdListResponse -> with(featuredTreatmentIdListResponse) {
                // Set only once a response arrives, so a failed request leaves the previous user
                // in place for the next check.
                repo.currentUser = userRepoModel

                val featured = data.featured
                repo.treatmentsSubject.onNext(featured)
                featured
            } }
            .toObservable()
    }
}
