/*
 * Builds reactive streams of the treatment catalogue, a single treatment, and the featured and
 * library lists, driven by the signed-in user. Each stream maps the user to an id, with an empty
 * string when there is no user, and calls TreatmentService again when that id changes. The
 * responses are mapped through TreatmentModelMapper. removeAll resets the cached subjects on
 * logout.
 */
package com.zenrelin.data.treatment

import app.analytics.AnalyticsClient
import com.zenrelin.data.treatment.model.client.FeaturedRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.treatment.model.server.UserTreatmentsResponseNetModel
import com.zenrelin.data.user.model.user.UserRepoModel
import com.zenrelin.net.ext.onApiErrorReturn
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import mapper.TreatmentModelMapper
import io.reactivex.Observable
import com.zenrelin.data.user.model.user.UserRepository

class TreatmentRepository(
        internal val treatmentService: TreatmentService,
        private val userRepository: UserRepository,
        private val treatmentModelMapper: TreatmentModelMapper,
        private val analytics: AnalyticsClient
) {

    private var currentUser: UserRepoModel? = null

    /**
     * These subjects start with empty defaults, so a subscriber always gets a value at once, even
     * before anything is loaded.
     */
    private val featuredSubject = BehaviorSubject.createDefault<List<FeaturedRepoModel>>(emptyList())
    private val treatmentsSubject = BehaviorSubject.createDefault<List<TreatmentRepoModel>>(emptyList())
    internal val userTreatmentsSubject = BehaviorSubject.createDefault(UserTreatmentsResponseNetModel(emptyList(), emptyList()))

    /**
     * distinctUntilChanged makes the fetch run once per distinct user id, not on every user
     * emission. For example, the ids "a", "a", "b" cause two requests.
     */
    private fun loadAllTreatments() =
            userRepository.observeUser()
                    .map { it.value?.id.orEmpty() }
                    .distinctUntilChanged()
                    .flatMap { treatmentService.fetchAllTreatments().toObservable().map(treatmentModelMapper::map) }

    /**
     * A null data payload becomes an empty list. share lets several subscribers use one upstream
     * subscription, so they don't each send their own request, and the onApiErrorReturn fallback
     * supplies an empty list.
     */
    fun fetchAllTreatments() =
            loadAllTreatments()
                    .flatMap { response -> Observable.just(response.data.orEmpty()) }
                    .share()
                    .onApiErrorReturn { emptyList() }

    /**
     * There is no distinctUntilChanged here, so every user emission fetches the whole catalogue
     * again. `first` needs a treatment with the given id and throws when none matches, both on the
     * success path and in the fallback that searches treatmentsSubject's current value.
     */
    fun fetchTreatment(treatmentId: String) =
            userRepository.observeUser()
                    .map { it.value?.id.orEmpty() }
                    .flatMap { treatmentService.fetchAllTreatments().toObservable().map(treatmentModelMapper::map) }
                    .flatMap { response -> Observable.just(response.data.orEmpty().first { it.id == treatmentId }) }
                    .share()
                    .onApiErrorReturn { treatmentsSubject.value.orEmpty().first { it.id == treatmentId } }

    fun fetchFeaturedAndTreatmentList(needsRefresh: Boolean): Observable<Pair<List<FeaturedRepoModel>, List<TreatmentRepoModel>>> {
        // combineLatest emits only once all three sources (catalogue, featured ids, library ids)
        // have emitted. After that it emits again whenever any of them changes. For example, a
        // catalogue [t1, t2] with featured [("New", t2), ("Old", t9)] and library [t1, t3] gives
        // ([Featured("New", t2)], [t1]), because ids missing from the catalogue are dropped.
        val combineAllTreatmentsAndFeaturedIds = Observable.combineLatest(fetchAllTreatments(),
                userRepository
                        .observeUser()
                        .map { it.value?.id.orEmpty() }
                        .distinctUntilChanged()
                        .flatMap { treatmentService.fetchFeaturedTreatmentIds().toObservable() }
                        .flatMap { response -> Observable.just(response.data?.featured.orEmpty()) }
                        .share()
                        .onApiErrorReturn { emptyList() },
                userRepository
                        .observeUser()
                        .map { it.value?.id.orEmpty() }
                        .distinctUntilChanged()
                        .flatMap { treatmentService.fetchUserTreatments().toObservable() }
                        .flatMap { response -> Observable.just(response.data?.treatmentList.orEmpty().map { it.treatmentId }) }
                        .share()
                        .onApiErrorReturn { emptyList() }, Function3 { allTreatments, featuredIds, libraryIds ->
            // Resolve the featured and library ids against the full treatment list
            val featuredTreatments = featuredIds.mapNotNull { featured ->
                allTreatments.firstOrNull { it.id == featured.treatment_id }?.let { treatment ->
                    FeaturedRepoModel(
                            featured.label,
                            treatment
                    )
                }
            }

            // Library ids resolve the same way, so an unknown id is skipped here too.
            val libraryTreatments = libraryIds.mapNotNull { id ->
                allTreatments.firstOrNull { it.id == id }
            }
            // The pair always has the featured list first and the library list second.
            Pair(featuredTreatments, libraryTreatments)
        })

        // A pair equal to the previous one is not emitted again, so a refetch that returns the
        // same content sends nothing new downstream.
        return combineAllTreatmentsAndFeaturedIds
                .distinctUntilChanged()
                .share()
                .onApiErrorReturn { Pair(emptyList(), emptyList()) }
    }

    /** Forgets the signed-in user's treatments, so the next user starts afresh (logout). */
    fun removeAll() {
        currentUser = null
        featuredSubject.onNext(emptyList())
        treatmentsSubject.onNext(emptyList())
        // A BehaviorSubject replays its latest value to new subscribers, so it is reset to an
        // empty response so that the next user does not receive the last user's lists.
        userTreatmentsSubject.onNext(UserTreatmentsResponseNetModel(emptyList(), emptyList()))
    }
}
