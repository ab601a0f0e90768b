/*
 * Loads featured items and treatments from the repository and turns them into list rows and filter
 * chips. It posts each new state snapshot as a ContentState. Selected filter keys live in saved
 * state. Filter changes rebuild the rows and chips from the treatments already held in state and
 * do not refetch, so treatments show only after a fetch has filled state. Every login event
 * triggers a fresh fetch.
 */
package com.zenrelin.treatments

import androidx.lifecycle.SavedStateHandle
import com.zenrelin.analytics.Analytics
import com.zenrelin.data.login.SessionManager
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.ui.viewModels.SavedStateAwareViewModel
import com.zenrelin.ui.viewModels.subscribe
import viewstate.ContentState
import io.reactivex.Scheduler
import app.analytics.AnalyticsClient
import com.zenrelin.data.user.model.user.UserRepository
import org.koin.core.component.KoinComponent

class TreatmentsViewModel(
    savedStateHandle: SavedStateHandle,
    val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val treatmentRepository: TreatmentRepository,
    logOutHelper: SessionManager,
    private val analytics: AnalyticsClient,
    private val userRepository: UserRepository
) : SavedStateAwareViewModel(savedStateHandle), KoinComponent {

    /**
     * Position of the current featured item, kept through the savedState delegate with a default
     * of 0.
     */
    var currentFeatureItemPosition by savedState(0)
    /**
     * The selected filter keys. Both builders read this list, and it is only replaced as a whole,
     * never changed in place.
     */
    var filterKeyList by savedState(emptyList<String>())

    /**
     * Before the first fetch, the list shows the placeholder rows.
     */
    private var state: TreatmentsState = TreatmentsState(
        emptyList(),
        placeholderItems,
        emptyList(),
        emptyList(),
        0
    )

    /**
     * A read-only view of the state; only updateState replaces it.
     */
    val currentState: TreatmentsState
        get() = state

    init {
        subscribe(logOutHelper.loginEvents) {
            // Passing false sets needsRefresh to true, so each login reloads the data rather than
            // using the cache.
            fetchTreatments(false)
        }
    }

    companion object {

        /**
         * One error row, one shimmer row, one footer row and six see-all rows.
         */
        private val placeholderItems = listOf(
            TreatmentsErrorItem.instance,
            TreatmentsShimmerItem.instance,
            TreatmentsFooterItem.instance,
            TreatmentsSeeAllItem.instance,
            TreatmentsSeeAllItem.instance,
            TreatmentsSeeAllItem.instance,
            TreatmentsSeeAllItem.instance,
            TreatmentsSeeAllItem.instance,
            TreatmentsSeeAllItem.instance
        )

        /**
         * Rows come in a fixed order: loading, empty, filters header, then the treatments whose
         * filters contain every selected key. For example, with keys [a, b] a treatment tagged [a,
         * b, c] is kept and one tagged [a] is dropped. With null or empty treatments, only the
         * first three rows are built.
         */
        fun buildListItems(
            filterKeyList: List<String>?,
            treatments: List<TreatmentRepoModel>?
        ): ArrayList<TreatmentsListItem> {
            val listItems = ArrayList<TreatmentsListItem>()

            listItems.add(TreatmentsLoadingItem.instance)

            listItems.add(TreatmentsEmptyItem.instance)

            // Filters header
            listItems.add(TreatmentsHeaderItem(filterKeyList?.isNotEmpty() == true))

            // Treatments
            if (treatments?.isNotEmpty() == true) {
                var treatmentItems = treatments.map { TreatmentItem(treatment = it) }

                if (filterKeyList?.isNotEmpty() == true) {
                    treatmentItems = treatmentItems.filter { treatmentItem ->
                        treatmentItem.treatment.filters.containsAll(filterKeyList)
                    }
                }

                listItems.addAll(treatmentItems)

                // Divider item, only when there is a filter selected
                if (filterKeyList?.isNotEmpty() == true) {
                    // TreatmentItems come only from treatmentItems, so this check is true exactly
                    // when the filter removed nothing.
                    if (listItems.any { it is TreatmentItem }) {
                        // Don't add it if listItems contains at least 1 TreatmentItem
                    } else {
                        // No treatment matches the selected filters, so append the divider item
                        listItems.add(TreatmentsDividerItem.instance)
                    }
                }
            }

            return listItems
        }
    }

    override fun trackScreenView() {
        analytics.trackScreen(
            screen = Analytics.Screen.TREATMENTS
        )
    }

    /**
     * loadFromCache is inverted into needsRefresh. The repository call runs on ioScheduler and the
     * result is handled on computationScheduler. The result is destructured into featured items
     * and treatments. Both lists are rebuilt from the current filter keys, and featuredSelection
     * is left as it was.
     */
    fun fetchTreatments(loadFromCache: Boolean) {
        treatmentRepository
            .fetchFeaturedAndTreatmentList(needsRefresh = !loadFromCache)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribeFlowable(loadId = "fetch_treatments") { (featuredItemsArg, freeTreatmentsArg) ->
                val listItems = buildListItems(filterKeyList, freeTreatmentsArg)

                // Update the state and the live data with the treatments
                updateState(
                    state.copy(
                        filterItems = buildFilterItems(filterKeyList, freeTreatmentsArg),
                        listItems = listItems,
                        featuredItems = featuredItemsArg,
                        treatments = freeTreatmentsArg
                    )
                )
            }
    }

    /** Drops every selected filter. */
    fun clearFilters() {
        filterKeyList = emptyList()
        updateFilters()
    }

    /** Selects [filter], or drops it when it is selected. */
    fun addOrRemoveFilter(filter: String) {
        // Toggling "b" on [a] gives [a, b], and toggling "a" on that gives [b]. A key is added
        // only when it is absent, so the list never holds duplicates.
        filterKeyList = if (filter in filterKeyList) filterKeyList - filter else filterKeyList + filter
        updateFilters()
    }

    /**
     * Rebuilds chips and rows from state.treatments without calling the repository.
     */
    private fun updateFilters() {
        updateState(
            state.copy(
                filterItems = buildFilterItems(filterKeyList, state.treatments),
                listItems = buildListItems(filterKeyList, state.treatments)
            )
        )
    }

    /** One chip per filter key the treatments carry, in their order. */
    private fun buildFilterItems(filterKeyList: List<String>, treatments: List<TreatmentRepoModel>) =
        treatments.flatMap { it.filters }.distinct().map { FilterItem(isSelected = it in filterKeyList, filter = it) }

    /**
     * Replaces the snapshot, then posts it under stateKey so observers get the new value.
     */
    fun updateState(newState: TreatmentsState) {
        state = newState
        postLiveValue(stateKey, ContentState(state))
    }

}
