/*
 * Gives the versioned preferences base, which is built from a Context and a Moshi instance, its
 * oldest set of preference names and keys. Only the file name, the user-data key, the
 * notifications key and the last-synced-treatment key get real strings; the other keys are left
 * empty. Subclasses redeclare these fields under the same names, so code should read keys through
 * the overridden getters, which dispatch to the most derived class, and not through the fields.
 */
package com.zenrelin.data.user.local;

import android.content.Context;

import com.squareup.moshi.Moshi;

public class BaseUserPreferences extends VersionedPreferences {
    public final String preferencesName;
    public final String userDataKey;
    public final String notificationsEnabledKey;
    public final String lastSyncedTreatmentIdKey;
    public final String ftueCompletedKey;
    public final String initialDeviceSelectedKey;
    public final String authorizedAtLeastOnceKey;
    public final String oneTapOrderShownKey;
    public final String treatmentVideoAutoplayKey;
    public final String treatmentVideoSubtitlesKey;
    public final String chineseUserAgreementKey;
    public final String currentDeviceKey;

    public BaseUserPreferences(Context context, Moshi moshi) {
        super(context, moshi);
        // These assignments fill only this class's own fields; a subclass's same-named fields are
        // separate and are set in its constructor after this one returns.
        preferencesName = "com.zenrelin";
        userDataKey = "LOGGED_IN_USER_STRING_KEY";
        notificationsEnabledKey = "NOTIFICATIONS_KEY";
        lastSyncedTreatmentIdKey = "LAST_SYNC_TREATMENT_ID_KEY";
        ftueCompletedKey = "";
        initialDeviceSelectedKey = "";
        authorizedAtLeastOnceKey = "";
        oneTapOrderShownKey = "";
        treatmentVideoAutoplayKey = "";
        treatmentVideoSubtitlesKey = "";
        chineseUserAgreementKey = "";
        currentDeviceKey = "";
    }

    @Override
    public String getAuthorizedAtLeastOnceKey() {
        return this.authorizedAtLeastOnceKey;
    }

    @Override
    public String getChineseUserAgreementKey() {
        return this.chineseUserAgreementKey;
    }

    @Override
    public String getCurrentDeviceKey() {
        return this.currentDeviceKey;
    }

    @Override
    public String getFtueCompletedKey() {
        return this.ftueCompletedKey;
    }

    @Override
    public String getInitialDeviceSelectedKey() {
        return this.initialDeviceSelectedKey;
    }

    @Override
    public String getLastSyncedTreatmentIdKey() {
        return this.lastSyncedTreatmentIdKey;
    }

    @Override
    public String getNotificationsEnabledKey() {
        return this.notificationsEnabledKey;
    }

    @Override
    public String getOneTapOrderShownKey() {
        return this.oneTapOrderShownKey;
    }

    @Override
    public String getPreferencesName() {
        return this.preferencesName;
    }

    @Override
    public String getTreatmentVideoAutoplayKey() {
        return this.treatmentVideoAutoplayKey;
    }

    @Override
    public String getTreatmentVideoSubtitlesKey() {
        return this.treatmentVideoSubtitlesKey;
    }

    @Override
    public String getUserDataKey() {
        return this.userDataKey;
    }

    @Override
    public String migrateUserJson(String str) {
        return getStoredValue();
    }
}
