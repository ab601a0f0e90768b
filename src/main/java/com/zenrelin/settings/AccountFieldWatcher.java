package com.zenrelin.settings;

import android.text.Editable;
import android.text.TextWatcher;

import text.EditableText;

/**
 * Watches one of the two name fields on the account settings screen. Only afterTextChanged does
 * any work, so state and validation follow the final text of each edit.
 */
public final class AccountFieldWatcher implements TextWatcher {

    /** 0 watches the first name field, any other value the last name field. */
    public final int fieldType;

    public final AccountSettingsFragment fragment;

    public AccountFieldWatcher(AccountSettingsFragment fragment, int fieldType) {
        this.fieldType = fieldType;
        this.fragment = fragment;
    }

    private final void onEditApplied(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditCleared(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditFinished(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditPrepared(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any fieldType other than 0, negative values included, falls to the last name branch.
        switch (fieldType) {
            case 0: {
                AccountSettingsViewModel viewModel = fragment.getViewModel();
                String text = EditableText.asString(editable);
                // The first name text replaces the state's first name; the last name branch
                // replaces the last name instead.
                viewModel.setState(viewModel.getState().copy(viewModel.getState().getSaveEnabled(), viewModel.getState().getEmail(), text, viewModel.getState().getLastName(), viewModel.getState().getPassword()));
                // The can-show-error flag (validationEnabled) is set on every edit, including one that empties the field, and
                // it is never reset here.
                viewModel.setLiveValue(viewModel.getValidationEnabled(), Boolean.TRUE);
                // Validation runs after the state update, so it checks the same string that was
                // just stored.
                viewModel.getFirstNameValidator().validate(text);
                return;
            }
            default: {
                AccountSettingsViewModel viewModel = fragment.getViewModel();
                String text = EditableText.asString(editable);
                viewModel.setState(viewModel.getState().copy(viewModel.getState().getSaveEnabled(), viewModel.getState().getEmail(), viewModel.getState().getFirstName(), text, viewModel.getState().getPassword()));
                viewModel.setLiveValue(viewModel.getLastNameTouched(), Boolean.TRUE);
                viewModel.getLastNameValidator().validate(text);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
