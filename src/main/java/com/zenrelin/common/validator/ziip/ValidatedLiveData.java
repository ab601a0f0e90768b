/*
 * Keeps one field of a three-part password form in step with a shared validator. Whenever a value
 * is set or posted, or the live data becomes active, it reads the validator's current
 * PasswordInputData, or an all-null one if none exists. It then copies that data with this
 * instance's value in its own slot and passes the copy on. setValue and onActive send the copy to
 * validateInput, while postValue sends it to postMessage, so the validator receives a complete
 * three-field snapshot on each of these paths.
 */
package com.zenrelin.common.validator.ziip;

import androidx.lifecycle.MutableLiveData;

public final class ValidatedLiveData extends MutableLiveData {
    // Which of the three inputs this live data feeds (0, 1 or 2); the copy keeps the other two.
    public final int fieldIndex;
    /**
     * Shared source of the combined input: it is read through getInputLiveData() and handed every
     * merged copy, and the other two fields' values come from it.
     */
    public final ChangePasswordValidator validator;

    public ValidatedLiveData(ChangePasswordValidator changePasswordValidator, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.validator = changePasswordValidator;
    }

    /**
     * LiveData calls this when the first active observer appears, so validation runs again with
     * this field's current value each time observation resumes.
     */
    @Override
    public final void onActive() {
        int index = this.fieldIndex;
        ChangePasswordValidator changePasswordValidator = this.validator;
        // Index 0 fills the current password, 1 the new password, and any other value, not just 2,
        // the repeated new password.
        switch (index) {
            case 0:
                super.onActive();
                PasswordInputData passwordInputData = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData == null) {
                    passwordInputData = new PasswordInputData(null, null, null);
                }
                // The copy keeps the other two fields and replaces this one. getValue() may be null
                // here if nothing was set yet.
                changePasswordValidator.validateInput(passwordInputData.copy((CharSequence) getValue(), passwordInputData.getNewPassword(), passwordInputData.getRepeatNewPassword()));
                return;
            case 1:
                super.onActive();
                PasswordInputData passwordInputData2 = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData2 == null) {
                    passwordInputData2 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(passwordInputData2.copy(passwordInputData2.getCurrentPassword(), (CharSequence) getValue(), passwordInputData2.getRepeatNewPassword()));
                return;
            default:
                super.onActive();
                PasswordInputData passwordInputData3 = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData3 == null) {
                    passwordInputData3 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(passwordInputData3.copy(passwordInputData3.getCurrentPassword(), passwordInputData3.getNewPassword(), (CharSequence) getValue()));
                return;
        }
    }

    /**
     * postValue may be called off the main thread, and super only schedules the update, so
     * getValue() would still return the old value here; the merge therefore uses obj directly.
     */
    @Override
    public final void postValue(Object obj) {
        int index = this.fieldIndex;
        ChangePasswordValidator changePasswordValidator = this.validator;
        switch (index) {
            case 0:
                // An argument that is not a CharSequence fails this cast with ClassCastException
                // before anything is posted.
                CharSequence charSequence = (CharSequence) obj;
                super.postValue(charSequence);
                PasswordInputData passwordInputData = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData == null) {
                    passwordInputData = new PasswordInputData(null, null, null);
                }
                // Posted values go to postMessage instead of validateInput, unlike setValue and
                // onActive.
                changePasswordValidator.postMessage(passwordInputData.copy(charSequence, passwordInputData.getNewPassword(), passwordInputData.getRepeatNewPassword()));
                return;
            case 1:
                CharSequence charSequence2 = (CharSequence) obj;
                super.postValue(charSequence2);
                PasswordInputData passwordInputData2 = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData2 == null) {
                    passwordInputData2 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.postMessage(passwordInputData2.copy(passwordInputData2.getCurrentPassword(), charSequence2, passwordInputData2.getRepeatNewPassword()));
                return;
            default:
                CharSequence charSequence3 = (CharSequence) obj;
                super.postValue(charSequence3);
                PasswordInputData passwordInputData3 = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData3 == null) {
                    passwordInputData3 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.postMessage(passwordInputData3.copy(passwordInputData3.getCurrentPassword(), passwordInputData3.getNewPassword(), charSequence3));
                return;
        }
    }

    /**
     * For example, with fieldIndex 1 and the validator holding (a, b, c), setValue("x") stores "x"
     * and calls validateInput with (a, "x", c); if the validator holds null, it sends (null, "x",
     * null).
     */
    @Override
    public final void setValue(Object obj) {
        int index = this.fieldIndex;
        ChangePasswordValidator changePasswordValidator = this.validator;
        switch (index) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                // The value is stored first so observers of this field get the new text before the
                // validator sees the merged snapshot.
                super.setValue(charSequence);
                PasswordInputData passwordInputData = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData == null) {
                    passwordInputData = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(passwordInputData.copy(charSequence, passwordInputData.getNewPassword(), passwordInputData.getRepeatNewPassword()));
                return;
            case 1:
                CharSequence charSequence2 = (CharSequence) obj;
                super.setValue(charSequence2);
                PasswordInputData passwordInputData2 = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData2 == null) {
                    passwordInputData2 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(passwordInputData2.copy(passwordInputData2.getCurrentPassword(), charSequence2, passwordInputData2.getRepeatNewPassword()));
                return;
            default:
                CharSequence charSequence3 = (CharSequence) obj;
                super.setValue(charSequence3);
                // The validator's data is read again on every call rather than cached, so edits
                // made to the other two fields in between are carried into the copy.
                PasswordInputData passwordInputData3 = (PasswordInputData) changePasswordValidator.getInputLiveData().getValue();
                if (passwordInputData3 == null) {
                    passwordInputData3 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(passwordInputData3.copy(passwordInputData3.getCurrentPassword(), passwordInputData3.getNewPassword(), charSequence3));
                return;
        }
    }
}
