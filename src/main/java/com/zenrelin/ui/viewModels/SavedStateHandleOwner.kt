/*
 * Interface for anything that provides a SavedStateHandle for saved-state properties.
 */
package com.zenrelin.ui.viewModels

import androidx.lifecycle.SavedStateHandle

/** Owner of a [SavedStateHandle] that saved-state properties read and write. */
interface SavedStateHandleOwner {
    fun savedStateHandle(owner: SavedStateHandleOwner?): SavedStateHandle
}
