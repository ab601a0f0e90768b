package com.zenrelin.common.validator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.zenrelin.common.validator.ziip.PasswordInputData

abstract class RuleValidator<T> {

    abstract fun getRules(): Set<Rule<T>>

    /**
     * Results of the current run in evaluation order, as tag to result; cleared at the start of
     * each validate.
     */
    private val results = mutableListOf<Pair<String, ValidationResult>>()
    /**
     * One holder per tag, created only on request; validate updates only these.
     */
    private val liveDataByTag = mutableMapOf<String, MutableLiveData<ValidationResult?>>()

    /**
     * The input data as set by [validateInput] or posted by [postMessage].
     */
    val inputLiveData = ValidatorLiveData<Any?>(this, 0)

    /**
     * The result of input data validation.
     */
    val resultLiveData = ValidatorLiveData<ValidationResult>(this, 1)

    /**
     * `true` to indicate that validation passed or `false` otherwise.
     */
    val isValidLiveData: MediatorLiveData<Boolean> = resultLiveData.isValidLiveData()

    /**
     * The most recent [ValidationResult] message in case [isValidLiveData]
     * is `false` or `null` otherwise.
     */
    val errorMessageLiveData: MediatorLiveData<CharSequence?> = resultLiveData.errorMessageLiveData()

    /**
     * The most recent [ValidationResult] message in case [isValidLiveData]
     * is `true` or `null` otherwise.
     */
    val successMessageLiveData: MediatorLiveData<CharSequence?> =
        (resultLiveData.map {
            it.successMessage
        }.distinctUntilChanged() as MediatorLiveData<CharSequence?>).apply {
            value = resultLiveData.value?.successMessage
        }

    /**
     * Throws IllegalArgumentException for a tag not in rules. A new holder starts with that tag's
     * result from the last run, or null if that rule was not reached.
     */
    fun getRuleLiveData(tag: String): LiveData<ValidationResult?> =
        if (getRules().any { it.tag == tag })
            liveDataByTag.getOrPut(tag) {
                MutableLiveData(
                    results.find { tag == it.first }?.second
                )
            }
        else
            throw IllegalArgumentException(
                "Rule with tag=$tag must be listed within rules of ${javaClass.name} (instance: $this) Validator")

    /**
     * Whether the last validation passed; `false` while no result is known.
     */
    fun isValid(): Boolean = resultLiveData.value is ValidResult

    /**
     * Posts [data] to [inputLiveData] from any thread.
     */
    fun postMessage(data: PasswordInputData?) {
        inputLiveData.postValue(data)
    }

    fun validateInput(data: Any?): ValidationResult {
        inputLiveData.value = data
        return resultLiveData.value!!
    }

    /**
     * isPosting selects postValue, usable from any thread, instead of setting values directly.
     */
    @JvmOverloads
    fun validate(data: Any?, isPosting: Boolean = false) {
        results.clear()

        // Throws NoSuchElementException when rules is empty. Starts at the first rule in iteration
        // order; other rules run only when reached through nextTag.
        applyRule(data, this, getRules().first())

        // Tags the chain did not reach this run receive null.
        liveDataByTag.forEach { (tag, liveData) ->
            val result = results.find { tag == it.first }?.second
            if (isPosting) {
                liveData.postValue(result)
            } else {
                liveData.value = result
            }
        }

        val isValid = AllPairsMatch(results, IsValidPair)

        // Success takes the last valid result's message; failure takes the first failing result
        // with a non-blank message, or null if none has one.
        val endResult =
            (if (isValid) ValidResultFactory else InvalidResultFactory)
                .invoke(
                    null,
                    results,
                    (if (isValid) {
                        results.findLast { it.second is ValidResult }
                    } else {
                        results.find {
                            // Inside with, this is the message while it is still the pair.
                            with(it.second.message) {
                                it.second !is ValidResult
                                &&
                                (this != null && this.isNotBlank())
                            }
                        }
                    })?.second?.message
                )

        if (isPosting) {
            resultLiveData.postValue(endResult)
        } else {
            resultLiveData.value = endResult
        }
    }

    /**
     * Wraps [liveData] so that each of its values is validated by this validator.
     */
    fun <D> wrapCustomInputLiveData(liveData: LiveData<D>): ValidatedInputLiveData<D> =
        ValidatedInputLiveData(liveData, this)

    companion object {
        // Records the result, then follows nextTag recursively. first throws
        // NoSuchElementException if no rule has that tag; tags must not form a loop, as nothing
        // stops the recursion.
        fun applyRule(data: Any?, builder: RuleValidator<*>, rule: Rule<*>) {
            val result = rule.check(data)
            builder.results += rule.tag to result
            val nextTag = result.nextTag
            if (nextTag != null) {
                val secondRule = builder.getRules().first { it.tag == nextTag }

                applyRule(data, builder, secondRule)
            }
        }
    }
}
