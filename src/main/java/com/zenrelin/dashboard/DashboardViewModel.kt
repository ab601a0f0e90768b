/*
 * Holds dashboard UI state: the selected tab, which survives process recreation through
 * SavedStateHandle, and whether the shop is available. Shop availability comes from a predicate
 * run once at construction and again on each user update from the repository. selectTab records
 * the tab being left before switching.
 */
package com.zenrelin.dashboard

import app.analytics.AnalyticsClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.subscribeTracked
import com.zenrelin.ui.viewModels.updateValue

class DashboardViewModel(
    isShopAvailablePredicate: () -> Boolean,
    userRepository: UserRepository,
    val analytics: AnalyticsClient,
    savedStateHandle: SavedStateHandle
) : SavedStateViewModel(savedStateHandle) {

    /**
     * Backed by the saved-state key, so a restored screen keeps its tab; a new one starts on
     * TREATMENTS.
     */
    val selectedTabLiveData: MutableLiveData<DashboardTab> =
        savedStateHandle.getLiveData("selectedTabLiveData", DashboardTab.TREATMENTS)

    /**
     * Stays null until selectTab first changes the tab; it is not restored from saved state.
     */
    var previousTab: DashboardTab? = null

    /**
     * The first value is taken at construction, before any user update arrives.
     */
    val isShopAvailableLiveData: MutableLiveData<Boolean> = MutableLiveData(isShopAvailablePredicate())

    init {
        // Re-evaluate shop availability whenever the user state changes.
        subscribeTracked(userRepository.observeUser()) {
            isShopAvailableLiveData.updateValue(isShopAvailablePredicate())
        }
    }

    fun selectTab(tab: DashboardTab) {
        // Ignore if we are already on the tab.
        if (selectedTabLiveData.value == tab) return

        // Captured before the update, so it holds the tab that was showing, not the new one.
        previousTab = selectedTabLiveData.value
        selectedTabLiveData.updateValue(tab)
    }
}
