package com.zenrelin.common.validator.ziip;

import androidx.lifecycle.O_2;

/**
 * LiveData for one field of a three-field password input. Every new value re-runs the validator on
 * the latest combined input, with only this field replaced.
 */
public final class ValidatedLiveData extends O_2 {
    // Which of the three inputs this live data feeds (0, 1 or 2); the copy mask keeps the other two.
    public final int fieldIndex;
    public final ChangePasswordValidator validator;

    public ValidatedLiveData(ChangePasswordValidator changePasswordValidator, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.validator = changePasswordValidator;
    }

    @Override
    public final void onActive() {
        // Any index other than 0 or 1 falls to the default branch and is treated as the third
        // field.
        int index = this.fieldIndex;
        ChangePasswordValidator changePasswordValidator = this.validator;
        switch (index) {
            case 0:
                // On becoming observed, validation runs with the value already held, so a check
                // happens even without a new edit.
                super.onActive();
                PasswordInputData passwordInputData = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                // Before any combined input exists, the update starts from all-null fields so the
                // copy has a base.
                if (passwordInputData == null) {
                    passwordInputData = new PasswordInputData(null, null, null);
                }
                // In the copy mask, a set bit keeps the current value. For example, 6 (binary 110)
                // keeps the second and third fields and replaces the first; 5 keeps the first and
                // third; 3 keeps the first and second. getValue() may be null here if nothing was
                // set yet.
                changePasswordValidator.validateInput(PasswordInputData.copy$default(passwordInputData, (CharSequence) getValue(), null, null, 6));
                return;
            case 1:
                super.onActive();
                PasswordInputData passwordInputData2 = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData2 == null) {
                    passwordInputData2 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(PasswordInputData.copy$default(passwordInputData2, null, (CharSequence) getValue(), null, 5));
                return;
            default:
                super.onActive();
                PasswordInputData passwordInputData3 = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData3 == null) {
                    passwordInputData3 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(PasswordInputData.copy$default(passwordInputData3, null, null, (CharSequence) getValue(), 3));
                return;
        }
    }

    @Override
    public final void postValue(Object obj) {
        int index = this.fieldIndex;
        ChangePasswordValidator changePasswordValidator = this.validator;
        switch (index) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                // postValue stores the value later, on the main thread. The argument itself is
                // used below because getValue() may still return the old value.
                super.postValue(charSequence);
                PasswordInputData passwordInputData = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData == null) {
                    passwordInputData = new PasswordInputData(null, null, null);
                }
                // This posting path reports through postMessage, while setValue and onActive call
                // validateInput instead.
                changePasswordValidator.postMessage(PasswordInputData.copy$default(passwordInputData, charSequence, null, null, 6));
                return;
            case 1:
                CharSequence charSequence2 = (CharSequence) obj;
                super.postValue(charSequence2);
                PasswordInputData passwordInputData2 = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData2 == null) {
                    passwordInputData2 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.postMessage(PasswordInputData.copy$default(passwordInputData2, null, charSequence2, null, 5));
                return;
            default:
                CharSequence charSequence3 = (CharSequence) obj;
                super.postValue(charSequence3);
                PasswordInputData passwordInputData3 = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData3 == null) {
                    passwordInputData3 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.postMessage(PasswordInputData.copy$default(passwordInputData3, null, null, charSequence3, 3));
                return;
        }
    }

    @Override
    public final void setValue(Object obj) {
        int index = this.fieldIndex;
        ChangePasswordValidator changePasswordValidator = this.validator;
        switch (index) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                // The value is stored first, then the combined input is validated using the new
                // value.
                super.setValue(charSequence);
                PasswordInputData passwordInputData = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData == null) {
                    passwordInputData = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(PasswordInputData.copy$default(passwordInputData, charSequence, null, null, 6));
                return;
            case 1:
                CharSequence charSequence2 = (CharSequence) obj;
                super.setValue(charSequence2);
                PasswordInputData passwordInputData2 = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData2 == null) {
                    passwordInputData2 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(PasswordInputData.copy$default(passwordInputData2, null, charSequence2, null, 5));
                return;
            default:
                CharSequence charSequence3 = (CharSequence) obj;
                super.setValue(charSequence3);
                PasswordInputData passwordInputData3 = (PasswordInputData) changePasswordValidator.inputLiveData.getValue();
                if (passwordInputData3 == null) {
                    passwordInputData3 = new PasswordInputData(null, null, null);
                }
                changePasswordValidator.validateInput(PasswordInputData.copy$default(passwordInputData3, null, null, charSequence3, 3));
                return;
        }
    }
}
