/*
 * Two mediators that follow one validation stream, one reducing each result to valid or not, the
 * other to its message text.
 */
package com.zenrelin.common.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Whether each result of [validation] is a [ValidResult]; unset while there is no result. */
fun isValidLiveData(validation: LiveData<ValidationResult?>): MediatorLiveData<Boolean> =
    MediatorLiveData<Boolean>().apply {
        // A null result leaves the last value in place, so valid followed by null still reads
        // true.
        addSource(validation) { result -> if (result != null) value = result is ValidResult }
    }

/** The message of each failed result of [validation], null for a valid one. */
fun errorLiveData(validation: LiveData<ValidationResult?>): MediatorLiveData<String?> =
    MediatorLiveData<String?>().apply {
        // A null result clears the text; toString flattens any styled message.
        addSource(validation) { result -> value = result?.errorMessage?.toString() }
    }
