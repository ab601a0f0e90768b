/*
 * Adds nothing to its base class; the constructor only hands the saved-state handle up to it.
 */
package com.zenrelin.checkout.delivery;

import androidx.lifecycle.SavedStateHandle;
import com.zenrelin.ui.viewModels.SavedStateViewModel;

public final class DeliveryViewModel extends SavedStateViewModel {

    public DeliveryViewModel(final SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
}
