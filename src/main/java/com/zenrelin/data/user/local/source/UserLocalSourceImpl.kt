/*
 * Keeps the signed-in user, the chosen device and the onboarding, subtitle and autoplay flags in
 * the newest of several versioned preference stores, and exposes them as observables through the
 * delegated LocalSourceDelegate. On construction, if the newest store is empty, values are folded
 * from every store in array order and committed into the newest one. saveUser writes the user as
 * JSON and marks onboarding as seen. It then compares the previously stored treatment plan with
 * the new one to decide which plan analytics events to send. Readers decode the stored JSON on
 * every access.
 */
package com.zenrelin.data.user.local.source

import app.analytics.AnalyticsClient
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.zenrelin.common.local.source.delegate.LocalSourceDelegate
import com.zenrelin.data.user.local.VersionedPreferences
import com.zenrelin.data.user.local.model.analytic.TreatmentPlanMissedDayCandidateDataLocalModel
import com.zenrelin.data.user.local.model.user.UserLocalModel
import com.zenrelin.data.user.model.device.ZiipDevice
import util.isToday
import java.util.Date

/**
 * versionedSharedPrefs must not be empty: last() in currentUserStorage throws
 * NoSuchElementException on an empty array.
 */
class UserLocalSourceImpl(
    moshi: Moshi,
    private val versionedSharedPrefs: Array<VersionedPreferences>,
    localSourceProvider: LocalSourceDelegate,
    private val analytics: AnalyticsClient
) : LocalSourceDelegate by localSourceProvider {
    val missedDayAdapter: JsonAdapter<TreatmentPlanMissedDayCandidateDataLocalModel> =
        moshi.adapter(TreatmentPlanMissedDayCandidateDataLocalModel::class.java)
    val userAdapter: JsonAdapter<UserLocalModel> = moshi.adapter(UserLocalModel::class.java)
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java)

    // Latest preference representation; older stores are migrated into it in init
    private val currentUserStorage = lazy { versionedSharedPrefs.last() }
    /**
     * preferences and preferenceStore both resolve to the same lazily chosen last store.
     */
    val preferences: VersionedPreferences
        get() = currentUserStorage.value

    val preferenceStore: VersionedPreferences
        get() = preferences

    val currentDevice: ZiipDevice
        get() {
            // A missing value falls back to HALO, and a name matching no constant is caught below,
            // so this getter does not throw on bad stored text.
            val savedDevice = preferences.sharedPreferences().getString(preferences.deviceKey(), null) ?: "HALO"
            return try {
                ZiipDevice.valueOf(savedDevice)
            } catch (e: IllegalArgumentException) {
                ZiipDevice.HALO // Return the default device if no valid match is found
            }
        }

    // Migrate values from the older preference stores when the current store is empty
    init {
        // Migration runs only while the newest store holds no keys at all; once any commit below
        // lands, later constructions skip it.
        if (preferences.sharedPreferences().all.isEmpty()) {
            // Each variable starts at the default used when no store has the key; each non-empty
            // store, read in array order, overwrites it only if it holds the key, so the last
            // store holding a key wins. Example: two stores setting autoplay to false then true
            // migrate true.
            var migratedFtueCompleted: Boolean = false
            var migratedHomeVideoViewed = false
            var migratedNotificationsEnabled: Boolean? = null
            var migratedRegistrationId: String? = null
            var migratedHideSubtitles = false
            var migratedRemoveAutoplay = true
            var migratedUserJson: String? = null

            versionedSharedPrefs.forEach { storage ->
                if (storage.sharedPreferences().all.isNotEmpty()) {
                    migratedFtueCompleted = storage.sharedPreferences().getBoolean(
                        storage.ftueCompletedKey(), migratedFtueCompleted
                    )

                    migratedHomeVideoViewed = storage.sharedPreferences().getBoolean(
                        storage.ftueCompletedKey(), migratedHomeVideoViewed
                    )

                    // Nullable so that "never set" survives: if no store has the key, null reaches
                    // storeLegacyFlag, which removes the key instead of writing false.
                    migratedNotificationsEnabled = if (storage.sharedPreferences()
                            .contains(storage.legacyFlagKey())
                    ) {
                        storage.sharedPreferences().getBoolean(storage.legacyFlagKey(), false)
                    } else migratedNotificationsEnabled

                    migratedRegistrationId = storage.sharedPreferences().getString(
                        storage.legacyStringKey(), migratedRegistrationId
                    )

                    migratedHideSubtitles = storage.sharedPreferences().getBoolean(
                        storage.subtitlesLegacyKey(), migratedHideSubtitles
                    )

                    migratedRemoveAutoplay = storage.sharedPreferences().getBoolean(
                        storage.autoplayKey(), migratedRemoveAutoplay
                    )
                }
                // Runs for every store, empty ones included, passing the JSON gathered so far
                // through each store's migrateUserJson.
                migratedUserJson = storage.migrateUserJson(migratedUserJson)
            }

            // Each edit uses commit = true, so it is written synchronously before the next step;
            // after this first commit the store is no longer empty, so migration will not start
            // again.
            preferences.sharedPreferences().edit(commit = true) {
                putBoolean(preferences.ftueCompletedKey(), migratedFtueCompleted)
            }
            storeLegacyFlag(migratedNotificationsEnabled)
            preferences.sharedPreferences().edit(commit = true) {
                putBoolean(preferences.ftueSeenKey(), migratedHomeVideoViewed)
            }
            preferences.sharedPreferences().edit(commit = true) {
                putString(preferences.legacyStringKey(), migratedRegistrationId)
            }
            preferences.sharedPreferences().edit(commit = true) {
                putBoolean(preferences.subtitlesLegacyKey(), migratedHideSubtitles)
            }
            preferences.sharedPreferences().edit(commit = true) {
                putBoolean(preferences.autoplayKey(), migratedRemoveAutoplay)
            }

            // A null JSON gives a null user, which saveUser turns into removal of the user key.
            val migratedUser = migratedUserJson?.let { userAdapter.fromJson(it) }
            saveUser(migratedUser)
        }
    }

    /**
     * Decoded from JSON on every access with no cached copy, so it reflects the last committed
     * saveUser.
     */
    val currentUser: UserLocalModel?
        get() {
            return preferences.userJson()?.let { userAdapter.fromJson(it) }
        }

    /**
     * Each observer recomputes its value from the preferences when its key changes; the user-based
     * ones share the user key and decode the whole user each time.
     */
    fun observeCurrentDevice() =
        observeDefaultValue(preferences.deviceKey()) { _, _ -> currentDevice }

    fun observeCurrentTreatmentPlan() =
        observeValue(preferences.userKey()) { _, _ -> currentUser?.treatmentPlan }

    fun observeUserData() =
        observeValue(preferences.userKey()) { _, _ -> currentUser }

    fun observeFtueCompleted() =
        observeDefaultValue(preferences.ftueCompletedKey()) { _, _ ->
            preferences.sharedPreferences().getBoolean(preferences.ftueCompletedKey(), false)
        }

    fun observeAutoplayEnabled() =
        observeDefaultValue(preferences.autoplayKey()) { _, _ ->
            preferences.sharedPreferences().getBoolean(preferences.autoplayKey(), true)
        }

    fun observeSubtitlesEnabled() =
        observeDefaultValue(preferences.subtitlesKey()) { _, _ ->
            preferences.sharedPreferences().getBoolean(preferences.subtitlesKey(), false)
        }

    fun isFTUECompleted() = observeFtueCompleted()

    /**
     * Null clears the key instead of storing false, keeping "unset" distinct from false.
     */
    fun storeLegacyFlag(flag: Boolean?) =
        preferences.sharedPreferences().edit(commit = true) {
            if (flag != null) {
                putBoolean(preferences.legacyFlagKey(), flag)
            } else {
                remove(preferences.legacyFlagKey())
            }
        }

    // When a user is saved, mark the FTUE as seen if it's not set yet
    fun saveUser(user: UserLocalModel?) {
        // Read before the write so the comparisons below see the previously stored plan.
        val oldTreatmentPlan = currentUser?.treatmentPlan

        val userJson = user?.let { userAdapter.toJson(it) }
        preferences.sharedPreferences().edit(commit = true) {
            if (userJson == null) {
                remove(preferences.userKey())
            } else {
                putString(preferences.userKey(), userJson)
            }
        }

        // Only a non-null user sets the seen flag, and this method never clears it.
        if (userJson != null
            && !preferences.sharedPreferences().getBoolean(preferences.ftueSeenKey(), false)
        ) {
            preferences.sharedPreferences().edit(commit = true) {
                putBoolean(preferences.ftueSeenKey(), true)
            }
        }

        // A null user or a user without a plan ends the method here, skipping both analytics
        // checks.
        val newTreatmentPlan = user?.treatmentPlan ?: return
        if (newTreatmentPlan.isCompleted) {
            // Tracks completion only on a change: an old plan "a" not completed followed by a
            // completed plan "a" is tracked; saving the same completed plan again is not. A
            // different id or start date counts as a new plan.
            val shouldSendCompletedTrack =
                oldTreatmentPlan == null || oldTreatmentPlan.id != newTreatmentPlan.id || oldTreatmentPlan.startDate != newTreatmentPlan.startDate || !oldTreatmentPlan.isCompleted

            if (shouldSendCompletedTrack) {
                analytics.trackWithMap(
                    "Plan - Completed",
                    AnalyticsClient.planProperties(
                        newTreatmentPlan.id,
                        newTreatmentPlan.name,
                        dateAdapter.toJson(newTreatmentPlan.endDate?.let { Date(it) } ?: Date())
                    )
                )
            }
        }

        // runCatching swallows exceptions from the day-completion check, so saveUser does not fail
        // after the user has already been committed.
        runCatching {
            when {
                // Only the same plan, still incomplete before this save, is checked; every other
                // case does nothing.
                oldTreatmentPlan != null && !oldTreatmentPlan.isCompleted && oldTreatmentPlan.id == newTreatmentPlan.id -> {
                    // Picks the last day with treatments where every treatment is completed, e.g.
                    // days 1 (2/2), 2 (1/1), 3 (0/2) give day 2; with no such day, saveUser
                    // returns.
                    val completedDay = newTreatmentPlan.days
                        .filter { day -> day.treatments.isNotEmpty() }
                        .lastOrNull { day -> day.completedTreatments.size == day.treatments.size }
                        ?: return

                    // Completed and total counts are equal and non-zero here, so maxOf always has
                    // an element; the latest completion time is checked with isToday.
                    val lastCompleteTreatmentIsToday = Date(
                        completedDay.completedTreatments
                            .maxOf { it.time }
                    ).isToday()

                    if (lastCompleteTreatmentIsToday) {
                        val missedWeekDay = oldTreatmentPlan.days.firstOrNull {
                            it.day == completedDay.day
                        }
                        // Fires only if that day still had remaining treatments in the stored
                        // plan, so resaving an already finished day does not send the event again.
                        if (missedWeekDay?.remainingTreatments?.isNotEmpty() == true) {
                            analytics.trackPlanDayCompleted(
                                completedDay.day.toInt(),
                                newTreatmentPlan.id,
                                newTreatmentPlan.name,
                            )
                        }
                    }
                }
            }
        }
    }
}
