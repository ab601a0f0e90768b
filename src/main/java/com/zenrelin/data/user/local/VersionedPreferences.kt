/*
 * Base class for one version of the stored user. Subclasses name a SharedPreferences file and its
 * keys, and the alias methods below forward to those getters, so callers use one set of names for
 * every version. hasPairedWithDeviceKey and deviceScanPopShownKey are fixed here, so every
 * version's file uses the same two keys.
 */
package com.zenrelin.data.user.local

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi

/**
 * One version of the user store: its SharedPreferences file name and its keys. Keys are read
 * through the getters, because subclasses assign their key fields only after this constructor.
 */
abstract class VersionedPreferences(
    @JvmField protected val context: Context,
    @JvmField protected val moshi: Moshi
) {
    /**
     * Each version reads its own file, so a different name here points every read at another file.
     */
    abstract fun getPreferencesName(): String
    abstract fun getUserDataKey(): String
    abstract fun getNotificationsEnabledKey(): String
    abstract fun getLastSyncedTreatmentIdKey(): String
    abstract fun getFtueCompletedKey(): String
    abstract fun getInitialDeviceSelectedKey(): String
    abstract fun getAuthorizedAtLeastOnceKey(): String
    abstract fun getOneTapOrderShownKey(): String
    abstract fun getTreatmentVideoAutoplayKey(): String
    abstract fun getTreatmentVideoSubtitlesKey(): String
    abstract fun getChineseUserAgreementKey(): String
    abstract fun getCurrentDeviceKey(): String

    /** Converts the user JSON of the previous store into this store's format. */
    abstract fun migrateUserJson(str: String?): String?

    /** Set once a device has been paired, and once its scan popup has been shown. */
    val hasPairedWithDeviceKey: String = "has_paired_with_device"
    /**
     * Unlike the abstract keys, these two are set in this constructor, so they are ready before
     * any subclass code runs.
     */
    val deviceScanPopShownKey: String = "device_scan_pop_shown"

    /**
     * Looks the file up on every call; Android returns the same instance for a given name within a
     * process.
     */
    fun sharedPreferences(): SharedPreferences =
        context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences
        get() = sharedPreferences()

    /** The user JSON held by this store, or null. */
    fun getStoredValue(): String? = sharedPreferences().getString(getUserDataKey(), null)

    /**
     * The same read as getStoredValue: null when the key is absent.
     */
    fun userJson(): String? = getStoredValue()

    fun userKey(): String = getUserDataKey()

    fun ftueCompletedKey(): String = getFtueCompletedKey()

    /**
     * Returns the authorized-at-least-once key.
     */
    fun ftueSeenKey(): String = getAuthorizedAtLeastOnceKey()

    fun autoplayKey(): String = getTreatmentVideoAutoplayKey()

    fun subtitlesKey(): String = getTreatmentVideoSubtitlesKey()

    /**
     * Returns the same key as subtitlesKey.
     */
    fun subtitlesLegacyKey(): String = getTreatmentVideoSubtitlesKey()

    fun deviceKey(): String = getCurrentDeviceKey()

    /**
     * Forwards to the notifications-enabled key.
     */
    fun legacyFlagKey(): String = getNotificationsEnabledKey()

    /**
     * Forwards to the last-synced-treatment-id key.
     */
    fun legacyStringKey(): String = getLastSyncedTreatmentIdKey()

    /** Set once the user accepted the user agreement that allows data collection. */
    val dataCollectionKey: String
        get() = getChineseUserAgreementKey()
}
