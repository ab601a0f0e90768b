/*
 * Extends AnalyticsClient with the Application, the Mixpanel base URL and the token, and names as
 * fixed strings the screens and treatment sources it reports.
 */
package com.zenrelin.analytics

import android.app.Application
import app.analytics.AnalyticsClient

/**
 * The app's analytics: the Mixpanel client, with the names of the screens and treatment sources
 * it reports.
 */
class Analytics(
    application: Application,
    baseUrl: String,
    apiToken: String,
) : AnalyticsClient(application, baseUrl, apiToken) {

    /**
     * Screens reported as "Page View - <value>".
     */
    enum class Screen(private val value: String) {
        LOGIN("Login"),
        PROFILE("Profile"),
        CHANGE_PASSWORD("Change Password"),
        TREATMENTS("Treatments"),
        WELCOME_SLIDE_1("Welcome Slide 1"),
        WELCOME_SLIDE_2("Welcome Slide 2"),
        WELCOME_SLIDE_3("Welcome Slide 3"),
        WELCOME_SLIDE_4("Welcome Slide 4");

        /**
         * The label reported for the screen; for example, WELCOME_SLIDE_2 gives "Welcome Slide 2".
         */
        fun value(): String = value
    }

    /**
     * Where a started treatment was picked from.
     */
    enum class TreatmentSource(private val value: String) {
        TREATMENT_PLAN("Treatment Plan"),
        TREATMENTS("Treatments");

        /**
         * Same scheme: TREATMENT_PLAN is reported as "Treatment Plan".
         */
        fun value(): String = value
    }
}
