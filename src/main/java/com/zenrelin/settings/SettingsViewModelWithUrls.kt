/*
 * Extends SettingsViewModel with one more link, icpUrl, exposed as a public property. Every other
 * argument is forwarded unchanged and in the same order to the SettingsViewModel constructor.
 */
package com.zenrelin.settings

import app.analytics.AnalyticsClient
import com.zenrelin.data.login.SessionManager
import io.reactivex.Scheduler
import com.zenrelin.data.user.model.user.UserRepository

public class SettingsViewModelWithUrls(
  userRepository: UserRepository,
  logOutHelper: SessionManager,
  ioScheduler: Scheduler,
  analytics: AnalyticsClient,
  termsAndConditionsUrl: String,
  privacyPolicyUrl: String,
  patentsUrl: String,
  faqUrl: String,
  public val icpUrl: String,
) : SettingsViewModel(userRepository, logOutHelper, ioScheduler, analytics,
    termsAndConditionsUrl, privacyPolicyUrl, patentsUrl, faqUrl)
