/*
 * A settings view model that changes only screen tracking: it forwards every constructor argument
 * unchanged to SettingsViewModel and adds a PROFILE screen event to the base class's tracking.
 */
package com.zenrelin.settings;

import app.analytics.AnalyticsClient;

import com.zenrelin.analytics.Analytics;
import com.zenrelin.data.login.SessionManager;

import io.reactivex.Scheduler;

import com.zenrelin.data.user.model.user.UserRepository;

public final class ProfileSettingsViewModel extends SettingsViewModel {

    @Override
    public final void trackScreenView() {
        // The base tracking runs first, so the PROFILE event is sent after whatever the base class
        // reports.
        super.trackScreenView();
        this.getAnalytics().trackScreen(Analytics.Screen.PROFILE);
    }

    public ProfileSettingsViewModel(
        UserRepository userRepository,
        SessionManager sessionManager,
        Scheduler scheduler,
        AnalyticsClient analyticsClient,
        String firstText,
        String secondText,
        String thirdText,
        String fourthText
    ) {
        super(userRepository, sessionManager, scheduler, analyticsClient, firstText, secondText, thirdText, fourthText);
    }
}
