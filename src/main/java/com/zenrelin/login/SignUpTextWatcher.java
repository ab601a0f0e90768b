/*
 * Feeds the edits of one sign-up text field into the fragment's SignUpViewModel. Each watcher
 * serves a single field, chosen by fieldType at construction. After every edit it sets that
 * field's show-errors flag to true, runs that field's validator on the new text, and replaces the
 * view model's state with a copy in which only that field's text changes. Enabled, status,
 * password and both checkbox values are carried over from the current state. The before and on
 * callbacks do nothing, so all work happens once the edit is final.
 */
package com.zenrelin.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenrelin.ui.viewModels.ViewModelExtKt;

import text.EditableText;

public final class SignUpTextWatcher implements TextWatcher {

    /**
     * The view model is not stored here; it is fetched from this fragment on every edit.
     */
    public final SignUpFragment fragment;
    // 0: first name, 1: last name, otherwise email
    public final int fieldType;

    /**
     * fieldType is fixed at construction, so one watcher never switches to another field.
     */
    public SignUpTextWatcher(SignUpFragment signUpFragment, int i) {
        this.fieldType = i;
        this.fragment = signUpFragment;
    }

    private final void beforeFirstNameChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onFirstNameChanged(int start, int before, int count, CharSequence s) {
    }

    private final void beforeLastNameChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onLastNameChanged(int start, int before, int count, CharSequence s) {
    }

    private final void beforeEmailChanged(int start, int before, int count, CharSequence s) {
    }

    private final void onEmailChanged(int start, int before, int count, CharSequence s) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text;
        switch (this.fieldType) {
            case 0:
                // getViewModel is called on each edit, so the watcher always writes to the view
                // model the fragment returns at that moment.
                SignUpFragment signUpFragment = this.fragment;
                SignUpViewModel viewModel = signUpFragment.getViewModel();
                // The text is converted once and the same string goes to both the validator and
                // the new state, so the two cannot disagree.
                text = EditableText.asString(editable);
                // The show-errors flag is set before validation and before the state update, in
                // the same order for all three fields.
                ViewModelExtKt.setLiveValue(viewModel.showFirstNameErrors, Boolean.TRUE);
                viewModel.firstNameValidator.validate(text);
                // Only the fourth argument, the new text, replaces a value; the rest stay as
                // they are.
                viewModel.setState(viewModel.signUpState.copy(viewModel.signUpState.getEnabled(), viewModel.signUpState.getStatus(), viewModel.signUpState.getEmail(), text, viewModel.signUpState.getLastName(), viewModel.signUpState.getPassword(), viewModel.signUpState.isTermsAndConditionsChecked(), viewModel.signUpState.isPrivacyChecked()));
                break;
            case 1:
                SignUpFragment signUpFragment2 = this.fragment;
                SignUpViewModel viewModel2 = signUpFragment2.getViewModel();
                // This branch uses the same steps as the first-name case, but with the last-name
                // flag, validator and state field.
                text = EditableText.asString(editable);
                ViewModelExtKt.setLiveValue(viewModel2.showLastNameErrors, Boolean.TRUE);
                viewModel2.lastNameValidator.validate(text);
                // Only the fifth argument, the text, is new.
                viewModel2.setState(viewModel2.signUpState.copy(viewModel2.signUpState.getEnabled(), viewModel2.signUpState.getStatus(), viewModel2.signUpState.getEmail(), viewModel2.signUpState.getFirstName(), text, viewModel2.signUpState.getPassword(), viewModel2.signUpState.isTermsAndConditionsChecked(), viewModel2.signUpState.isPrivacyChecked()));
                break;
            // Any fieldType other than 0 or 1, including negative values, is handled as the email
            // field.
            default:
                SignUpFragment signUpFragment3 = this.fragment;
                SignUpViewModel viewModel3 = signUpFragment3.getViewModel();
                text = EditableText.asString(editable);
                ViewModelExtKt.setLiveValue(viewModel3.showEmailErrors, Boolean.TRUE);
                viewModel3.emailValidator.validate(text);
                // Only the third argument, the text, is new.
                viewModel3.setState(viewModel3.signUpState.copy(viewModel3.signUpState.getEnabled(), viewModel3.signUpState.getStatus(), text, viewModel3.signUpState.getFirstName(), viewModel3.signUpState.getLastName(), viewModel3.signUpState.getPassword(), viewModel3.signUpState.isTermsAndConditionsChecked(), viewModel3.signUpState.isPrivacyChecked()));
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.fieldType) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.fieldType) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
