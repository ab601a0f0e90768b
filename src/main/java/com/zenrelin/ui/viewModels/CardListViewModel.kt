/*
 * Hands its constructor's SavedStateHandle to any owner and builds a SavedStateProperty from an
 * owner's handle, a key and a Serializable initial value.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.SavedStateHandle
import java.io.Serializable

abstract class CardListViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel2(), SavedStateHandleOwner {
    /**
     * The owner argument is ignored and the constructor's handle is returned.
     */
    final override fun savedStateHandle(owner: SavedStateHandleOwner?): SavedStateHandle =
        savedStateHandle

    fun savedState(
        owner: SavedStateHandleOwner,
        initialValue: Serializable,
        key: String?,
    ) = SavedStateProperty(
        key,
        owner.savedStateHandle(owner),
        initialValue,
    )
}
