package com.zenrelin.ui.viewModels

import androidx.compose.runtime.saveable.d_2
import androidx.lifecycle.SavedStateHandle
import j8.SavedStateHandleOwner
import java.io.Serializable

abstract class SavedStateViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel(), SavedStateHandleOwner {
    /**
     * Returns this model's handle whatever owner is passed, null included.
     */
    final override fun savedStateHandle(owner: SavedStateHandleOwner?): SavedStateHandle =
        savedStateHandle

    /**
     * Uses the owner's handle, which need not be this model's.
     */
    fun savedState(
        owner: SavedStateHandleOwner,
        initialValue: Serializable,
        key: String?,
    ) = d_2(
        key,
        owner.savedStateHandle(owner),
        initialValue,
    )
}
