package com.zenrelin.dashboard

import app.analytics.AnalyticsClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.zenrelin.ui.viewModels.SavedStateViewModel
import com.zenrelin.ui.viewModels.updateValue
import livedata.LifecycleOwnerHolder
import properties.LiveDataFactory
import repository.UserRepository

class DashboardViewModel(
    isShopAvailablePredicate: () -> Boolean,
    userRepository: UserRepository,
    private val analytics: AnalyticsClient,
    savedStateHandle: SavedStateHandle
) : SavedStateViewModel(savedStateHandle) {

    /**
     * The selected tab starts at TREATMENTS.
     */
    val selectedTabLiveData: LiveData<DashboardTab> by LiveDataFactory.savedState(this, this, DashboardTab.TREATMENTS)

    /**
     * Null until the first real tab change.
     */
    var previousTab: DashboardTab? = null

    /**
     * Evaluated once here, then refreshed by the observer in init.
     */
    val isShopAvailableLiveData: LiveData<Boolean> by LiveDataFactory.create(this, this, isShopAvailablePredicate())

    init {
        // Re-evaluate shop availability whenever the observed state changes.
        LiveDataFactory.auth().state.bindObserver(LifecycleOwnerHolder) {
            isShopAvailableLiveData.updateValue(isShopAvailablePredicate())
        }
    }

    fun selectTab(tab: DashboardTab) {
        // Ignore if we are already on the tab.
        if (selectedTabLiveData.value == tab) return

        // Captured before the update so previousTab holds the tab being left.
        previousTab = selectedTabLiveData.value
        selectedTabLiveData.updateValue(tab)
    }
}
