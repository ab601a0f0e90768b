/*
 * Sets the second generation of preference keys and converts stored user JSON from the V1 model to
 * the V2 model. The getters override the base ones and return this class's shadowing fields. The
 * one-tap-order key is not redeclared, so its getter is still the base class's. Migration gives
 * priority to an existing stored value; it parses only when there is none, logs any error and
 * returns null instead of throwing.
 */
package com.zenrelin.data.user.local;

import android.content.Context;

import com.squareup.moshi.Moshi;

import app.logging.Logger;

import kotlin.Result;
import kotlin.ResultKt;

public class LegacyUserPreferences extends BaseUserPreferences {

    public final String repositoryTag;
    public final String userDataKey;
    public final String notificationsEnabledKey;
    public final String lastSyncedTreatmentIdKey;
    public final String ftueCompletedKey;
    public final String initialDeviceSelectedKey;
    public final String authorizedAtLeastOnceKey;
    public final String treatmentVideoAutoplayKey;
    public final String treatmentVideoSubtitlesKey;
    public final String chineseUserAgreementKey;
    public final String currentDeviceKey;

    public LegacyUserPreferences(Context context, Moshi moshi) {
        super(context, moshi);
        // getPreferencesName returns this tag, so it also serves as this version's preferences
        // name.
        repositoryTag = "GlobalPreferencesRepositoryImpl";
        userDataKey = "KEY_USER_DATA";
        notificationsEnabledKey = "NOTIFICATIONS_ENABLED";
        lastSyncedTreatmentIdKey = "LAST_SYNCED_TREATMENT_ID";
        ftueCompletedKey = "HAS_COMPLETED_FTUE";
        initialDeviceSelectedKey = "";
        authorizedAtLeastOnceKey = "";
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
    public String getPreferencesName() {
        return this.repositoryTag;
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

    // Converts user JSON stored in the V1 format to the V2 format; failures are logged and yield null.
    @Override
    public String migrateUserJson(String str) {
        // Ends up holding the converted string, null, or a Result.Failure that wraps a caught
        // error, so all three outcomes reach the shared checks below.
        Object jsonToLocalModelV2;
        // A non-null stored value wins over the argument; getStoredValue is called again for the
        // return.
        if (getStoredValue() != null) {
            return getStoredValue();
        } else if (str == null) {
            return null;
        } else {
            try {
                // Malformed JSON throws here and is caught below; a null parse result leads to a
                // null return.
                UserLocalModelV1 userLocalModelV1 = (UserLocalModelV1) this.moshi.adapter(UserLocalModelV1.class).fromJson(str);
                if (userLocalModelV1 != null) {
                    // Copies the seven V1 values into V2 constructor order: email, first name,
                    // last name, user id, birthday, gender, phone.
                    jsonToLocalModelV2 = this.moshi.adapter(UserLocalModelV2.class).toJson(new UserLocalModelV2(userLocalModelV1.getEmail(), userLocalModelV1.getFirstName(), userLocalModelV1.getLastName(), userLocalModelV1.getUserId(), userLocalModelV1.getBirthday(), userLocalModelV1.getGender(), userLocalModelV1.getPhone()));
                } else {
                    jsonToLocalModelV2 = null;
                }
            } catch (Throwable th) {
                // Wrapping the throwable lets the checks below log it and turn it into null
                // instead of propagating it.
                jsonToLocalModelV2 = ResultKt.createFailure(th);
            }
            Throwable error = jsonToLocalModelV2 instanceof Result.Failure ? ((Result.Failure) jsonToLocalModelV2).exception : null;
            if (error != null) {
                Logger.instance.log(error);
            }
            boolean isFailure = jsonToLocalModelV2 instanceof Result.Failure;
            Object obj = null;
            // Only a string or null reaches the cast, because a Failure there would throw
            // ClassCastException.
            if (!isFailure) {
                obj = jsonToLocalModelV2;
            }
            return (String) obj;
        }
    }
}
