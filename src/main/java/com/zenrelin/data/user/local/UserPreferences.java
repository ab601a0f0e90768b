/*
 * Sets the newest preferences name and keys, all of them non-empty, and converts stored user JSON
 * from the V2 model to the current UserLocalModel. The getters override both superclasses and
 * return this class's own shadowing fields, so these keys are the ones in effect for an instance
 * of this class. Migration returns any existing stored value first. Otherwise it parses the
 * argument, fills the current model's extra fields with defaults, and logs parse errors, returning
 * null instead of throwing.
 */
package com.zenrelin.data.user.local;

import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.zenrelin.data.user.local.model.user.UserLocalModel;

import app.logging.Logger;
import java.util.Collections;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class UserPreferences extends LegacyUserPreferences {

    public final String userPreferencesName;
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

    public UserPreferences(Context context, Moshi moshi) {
        super(context, moshi);
        // getPreferencesName returns this name, so this version's data lives under a different
        // preferences name from the two superclasses.
        userPreferencesName = "User";
        userDataKey = "KEY_USER_DATA";
        notificationsEnabledKey = "KEY_IS_NOTIFICATIONS_ENABLED";
        lastSyncedTreatmentIdKey = "KEY_LAST_SYNCED_TREATMENT_ID";
        ftueCompletedKey = "KEY_IS_FTUE_COMPLETED";
        initialDeviceSelectedKey = "KEY_IS_INITIAL_DEVICE_SELECTED";
        authorizedAtLeastOnceKey = "KEY_IS_USER_AUTHORIZED_AT_LEAST_ONCE";
        oneTapOrderShownKey = "KEY_IS_ONE_TAP_ORDER_SHOWN";
        treatmentVideoAutoplayKey = "KEY_IS_TREATMENT_VIDEO_PLAYBACK_AUTOPLAY_ENABLED";
        treatmentVideoSubtitlesKey = "KEY_IS_TREATMENT_VIDEO_PLAYBACK_SUBTITLES_ENABLED";
        chineseUserAgreementKey = "KEY_IS_CHINESE_USER_ACCEPT_USER_AGREEMENT";
        currentDeviceKey = "KEY_CURRENT_DEVICE";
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
        return this.userPreferencesName;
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

    // Converts user JSON stored in the V2 format to the current model; failures are logged and yield null.
    @Override
    public String migrateUserJson(String str) {
        Long birthday;
        UserLocalModelV2 userLocalModelV2;
        Object jsonToLocalModelV2;
        // As in the superclass, a non-null stored value is returned as it is, and the argument is
        // never parsed.
        if (getStoredValue() != null) {
            return getStoredValue();
        }
        if (str != null){
            try {
                // Malformed JSON throws here and is caught below; a JSON null parses to null,
                // which leads to a null return.
                userLocalModelV2 = (UserLocalModelV2) this.moshi.adapter(UserLocalModelV2.class).fromJson(str);
                if (userLocalModelV2 != null) {
                    // Fields V2 lacks are passed as null, false, empty lists or 0L.
                    JsonAdapter jsonAdapter = this.moshi.adapter(UserLocalModel.class);
                    String dateOfBirthRelativeNote = userLocalModelV2.getBirthday();
                    if (dateOfBirthRelativeNote != null) {
                        // Trims, then parses without throwing: " 123 " becomes 123L, while "12a"
                        // or a string with a decimal point becomes null.
                        birthday = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) dateOfBirthRelativeNote).toString());
                    } else {
                        birthday = null;
                    }

                    // Arguments are positional, and the user id comes first here, unlike the V2
                    // constructor call in LegacyUserPreferences. Reordering UserLocalModel's
                    // parameters would therefore mismap fields without any error. Only seven
                    // values come from V2: user id, email, first name, last name, birthday, gender
                    // and phone.
                    jsonToLocalModelV2 = jsonAdapter.toJson(new UserLocalModel(userLocalModelV2.getUserId(),
                            userLocalModelV2.getEmail(),
                            userLocalModelV2.getFirstName(),
                            userLocalModelV2.getLastName(),
                            null,
                            Collections.emptyList(),
                            birthday,
                            userLocalModelV2.getGender(),
                            false,
                            Collections.emptyList(),
                            null,
                            false,
                            null,
                            Collections.emptyList(),
                            0L,
                            Collections.emptyList(),
                            Collections.emptyList(),
                            null,
                            null,
                            userLocalModelV2.getPhone(),
                            null));
                } else {

                    jsonToLocalModelV2 = null;
                }
            } catch (Throwable th) {
                // The caught error becomes a Result.Failure so that the shared check below logs
                // it.
                jsonToLocalModelV2 = ResultKt.createFailure(th);
            }
            Throwable error = jsonToLocalModelV2 instanceof Result.Failure ? ((Result.Failure) jsonToLocalModelV2).exception : null;
            if (error != null) {
                Logger.instance.log(error);
            }
            // A Failure maps to null, so callers get the same null for a corrupt record as for a
            // JSON null.
            return (String) (jsonToLocalModelV2 instanceof Result.Failure ? null : jsonToLocalModelV2);
        }
        // Reached only when there is no stored value and the argument is null.
        return null;
    }
}
