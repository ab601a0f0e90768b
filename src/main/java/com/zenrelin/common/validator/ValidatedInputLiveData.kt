package com.zenrelin.common.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A wrapper of an input [LiveData] ([inputLiveData]) in pair with a
 * [RuleValidator] that validates each of its values.
 */
class ValidatedInputLiveData<T : Any?>(
    private val inputLiveData: LiveData<T>,
    private val validator: RuleValidator<*>,
) : MediatorLiveData<ValidationResult?>() {

    init {
        addSource(inputLiveData, ::invalidateInput)
    }

    private fun invalidateInput(inputData: T) {
        val result = validator.validateInput(inputData)
        // Sets only on change, so observers are not notified of an equal result.
        if (value != result) {
            value = result
        }
    }

    override fun onActive() {
        super.onActive()

        // Revalidates the current input on activation; a null input is skipped.
        inputLiveData.value?.also {
            val result = validator.validateInput(it)
            if (value != result) {
                value = result
            }
        }
    }
}
