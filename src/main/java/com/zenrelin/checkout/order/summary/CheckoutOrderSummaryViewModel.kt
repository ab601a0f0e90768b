/*
 * View model that adds nothing to SavedStateViewModel; it only passes its SavedStateHandle up.
 */
package com.zenrelin.checkout.order.summary

import androidx.lifecycle.SavedStateHandle
import com.zenrelin.ui.viewModels.SavedStateViewModel

class CheckoutOrderSummaryViewModel(savedStateHandle: SavedStateHandle) : SavedStateViewModel(savedStateHandle)
