/*
 * Builds a message stream from a result stream: map picks each result's errorMessage,
 * distinctUntilChanged drops repeats, and the cast exposes the mediator.
 */
package com.zenrelin.common.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

/** The error message of a rule's latest result (getRuleLiveData); null while it is valid or unset. */
fun errorMessageLiveData(source: LiveData<ValidationResult?>): MediatorLiveData<CharSequence?> =
    (source.map { result -> result?.errorMessage }.distinctUntilChanged() as MediatorLiveData<CharSequence?>).apply {
        // Seeds the current message, so a reader sees it before any observer starts the chain.
        value = source.value?.errorMessage
    }
