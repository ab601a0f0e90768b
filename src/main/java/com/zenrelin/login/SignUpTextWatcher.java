package com.zenrelin.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenrelin.ui.viewModels.BaseViewModel;

import text.EditableText;

/**
 * Each instance watches one field. Values 0 and 1 select first and last name, and any other value,
 * not only 2, is handled as email.
 */
public final class SignUpTextWatcher implements TextWatcher {

    public final SignUpFragment fragment;
    // 0: first name, 1: last name, otherwise email
    public final int fieldType;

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
                SignUpFragment signUpFragment = this.fragment;
                SignUpViewModel viewModel = signUpFragment.getViewModel();
                text = EditableText.asString(editable);
                // Errors for this field are shown from the first edit onward; the text is then
                // validated and stored.
                BaseViewModel.setLiveValue(viewModel.showFirstNameErrors, Boolean.TRUE);
                viewModel.firstNameValidator.validate(text);
                // Mask 247 is 11110111 in binary. Only bit 3 is clear, so only the fourth
                // argument, the new text, replaces a value; the rest stay as they are.
                viewModel.setState(SignUpState.copy$default(viewModel.signUpState, false, null, null, text, null, null, false, false, 247));
                break;
            case 1:
                SignUpFragment signUpFragment2 = this.fragment;
                SignUpViewModel viewModel2 = signUpFragment2.getViewModel();
                text = EditableText.asString(editable);
                BaseViewModel.setLiveValue(viewModel2.showLastNameErrors, Boolean.TRUE);
                viewModel2.lastNameValidator.validate(text);
                // Mask 239 is 11101111, so only bit 4 is clear and only the fifth argument, the
                // text, is taken.
                viewModel2.setState(SignUpState.copy$default(viewModel2.signUpState, false, null, null, null, text, null, false, false, 239));
                break;
            default:
                SignUpFragment signUpFragment3 = this.fragment;
                SignUpViewModel viewModel3 = signUpFragment3.getViewModel();
                text = EditableText.asString(editable);
                BaseViewModel.setLiveValue(viewModel3.showEmailErrors, Boolean.TRUE);
                viewModel3.emailValidator.validate(text);
                // Mask 251 is 11111011, so only bit 2 is clear and only the third argument, the
                // text, is taken.
                viewModel3.setState(SignUpState.copy$default(viewModel3.signUpState, false, null, text, null, null, null, false, false, 251));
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
