/*
 * Base view model for the settings screen, which also holds four web URLs. On creation it
 * subscribes to the user repository, maps each non-null user to a SettingsState, stores it and
 * posts it to viewState. It also starts logout and reports the profile screen to analytics.
 */
package com.zenrelin.settings

import com.zenrelin.analytics.Analytics
import com.zenrelin.common.ext.mapNotNullValues
import com.zenrelin.data.login.SessionManager
import com.zenrelin.ui.viewModels.BaseViewModel2
import com.zenrelin.ui.viewModels.postLiveValue
import com.zenrelin.ui.viewModels.subscribe
import viewstate.ContentState
import io.reactivex.Scheduler
import app.analytics.AnalyticsClient
import com.zenrelin.data.user.model.user.UserRepository

abstract class SettingsViewModel constructor(
    userRepository: UserRepository,
    val logOutHelper: SessionManager,
    val ioScheduler: Scheduler,
    val analytics: AnalyticsClient,
    val termsAndConditionsUrl: String,
    val privacyPolicyUrl: String,
    val patentsUrl: String,
    val faqUrl: String

) : BaseViewModel2() {

    /**
     * Both fields stay null until the first user emission arrives.
     */
    var settingsState =
        SettingsState(
            email = null,
            firstName = null
        )


    init {
        val userStates = userRepository.observeUser().
        mapNotNullValues().map { u -> SettingsState(email = u.email, firstName = u.firstName) }
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
        // Keeps settingsState and the posted ContentState in step on each emission.
        subscribe(userStates, null) { state -> settingsState = state; viewState.postLiveValue(ContentState(state)) }
    }

    /** Ends the session: the server logout, then the local data is wiped (SessionManager). */
    fun logOut() {
        // Only subscribeOn is set here, so LogOutResultHandler runs on whichever thread logOut()
        // emits from.
        subscribe(logOutHelper.logOut().subscribeOn(ioScheduler), null, LogOutResultHandler(this))
    }

    override fun trackScreenView() {
        analytics.trackScreen(Analytics.Screen.PROFILE)
    }
}
