/*
 * Derives error, success and validity views of a ValidationResult, plus LiveData versions that map
 * the result, skip repeats and are seeded with the current value.
 */
package com.zenrelin.common.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

val ValidationResult.errorMessage: CharSequence?
    get() =
        when (this) {
            is ValidResult -> null
            else -> message
        }

val ValidationResult.successMessage: CharSequence?
    get() =
        when (this) {
            is ValidResult -> message
            else -> null
        }

fun LiveData<ValidationResult>.errorMessageLiveData(): androidx.lifecycle.MediatorLiveData<CharSequence?> =
    (map { result ->
        result.errorMessage
    }.distinctUntilChanged() as MediatorLiveData<CharSequence?>).apply {
        // Seeding lets readers see the current message before any observer attaches; null if no
        // result yet.
        value = this@errorMessageLiveData.value?.errorMessage
    }

fun LiveData<ValidationResult>.isValidLiveData(): androidx.lifecycle.MediatorLiveData<Boolean> =
    (map { result ->
        result is ValidResult
    }.distinctUntilChanged() as MediatorLiveData<Boolean>).apply {
        // Without a source value the validity stays unset rather than false.
        this@isValidLiveData.value?.let {
            value = it is ValidResult
        }
    }
