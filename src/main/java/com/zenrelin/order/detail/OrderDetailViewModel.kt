/*
 * Adds nothing of its own; it only passes its SavedStateHandle to SavedStateViewModel.
 */
package com.zenrelin.order.detail

import androidx.lifecycle.SavedStateHandle
import com.zenrelin.ui.viewModels.SavedStateViewModel

class OrderDetailViewModel(
    savedStateHandle: SavedStateHandle,
) : SavedStateViewModel(savedStateHandle)
