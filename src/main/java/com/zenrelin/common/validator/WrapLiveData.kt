/*
 * Extension that turns any LiveData into a stream of this validator's results.
 */
package com.zenrelin.common.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * The results of validating each value of [liveData] with this validator, while observed.
 */
fun <D> RuleValidator<*>.wrapLiveData(liveData: LiveData<D>): LiveData<ValidationResult> =
    MediatorLiveData<ValidationResult>().apply {
        // A MediatorLiveData follows its source only while it is itself observed, so nothing is
        // validated before then.
        addSource(liveData) { value = validateInput(it) }
    }
