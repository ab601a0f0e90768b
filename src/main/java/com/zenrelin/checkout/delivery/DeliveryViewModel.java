package com.zenrelin.checkout.delivery;

import androidx.lifecycle.c0_2;
import com.zenrelin.ui.viewModels.SavedStateViewModel;

/**
 * Adds nothing of its own; saved-state handling comes entirely from SavedStateViewModel.
 */
public final class DeliveryViewModel extends SavedStateViewModel {

    public DeliveryViewModel(final c0_2 savedStateHandle) {
        super(savedStateHandle);
    }
}
