/*
 * Forwards each edit of one checkout form field to the fragment's view model, with the field
 * picked by the step index fixed at construction. Only afterTextChanged does work: it turns the
 * Editable into a String and calls the matching view-model handler, so one class serves six
 * fields. beforeTextChanged and onTextChanged return at once for every step.
 */
package com.zenrelin.checkout.info;

import com.zenrelin.ui.viewModels.ViewModelExtensions;
import textutils.EditableText;

import android.text.Editable;
import android.text.TextWatcher;

public final class CheckoutInfoTextWatcher implements TextWatcher {
    public final int step;
    /**
     * The view model is fetched from the fragment on each edit rather than cached, so each change
     * reaches whatever instance the fragment returns at that moment.
     */
    public final CheckoutInfoFragment fragment;

    public CheckoutInfoTextWatcher(CheckoutInfoFragment checkoutInfoFragment, int i) {
        this.step = i;
        this.fragment = checkoutInfoFragment;
    }

    // No-op per-field callbacks.
    private final void beforeFirstNameChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onFirstNameChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeLastNameChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onLastNameChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeAddressQueryChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAddressQueryChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeAddressLine2Change(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAddressLine2Change(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeCityQueryChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCityQueryChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforePostalCodeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPostalCodeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String normalized;
        switch (this.step) {
            case 0:
                this.fragment.getViewModel().onFirstNameChanged(EditableText.toText(editable));
                return;
            case 1:
                this.fragment.getViewModel().onLastNameChanged(EditableText.toText(editable));
                return;
            case 2:
                this.fragment.getViewModel().onAddressQueryChanged(EditableText.toText(editable));
                return;
            case 3:
                CheckoutInfoViewModel viewModel = this.fragment.getViewModel();
                String text = EditableText.toText(editable);
                String replace = viewModel.spacesRegex.replace(text, " ");
                // Normalization runs after the replacement, so it sees text whose matched runs are
                // already single spaces.
                normalized = EditableText.normalize(replace);
                // The cleaned value is written straight into the view model's
                // addressLine2Transform holder instead of going through an on…Changed method.
                ViewModelExtensions.setValue(viewModel.addressLine2Transform, normalized);
                return;
            case 4:
                this.fragment.getViewModel().onCityQueryChanged(EditableText.toText(editable));
                return;
            case 5:
            // Any step outside 0 to 4, including negatives, is treated as the postal-code field.
            default:
                this.fragment.getViewModel().onPostalCodeChanged(EditableText.toText(editable));
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Every branch returns without acting, so pre-change notifications are ignored for all
        // fields.
        switch (this.step) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // As in beforeTextChanged, in-progress changes are ignored; only the final text in
        // afterTextChanged is forwarded.
        switch (this.step) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4: {
                return;
            }
            case 5:
            default:
                return;
        }
    }
}
