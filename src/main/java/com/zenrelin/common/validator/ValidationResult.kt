/*
 * Sealed result type with two kinds, so a when over it needs only ValidResult and InvalidResult;
 * both just pass their fields up.
 */
package com.zenrelin.common.validator

/**
 * The outcome of a validation: of one rule, or of a whole run with each rule's result in
 * [results]. [nextTag] names the rule to apply next, or null to stop.
 */
sealed class ValidationResult(
    val inputData: Any?,
    val results: List<Pair<String, ValidationResult>>,
    val message: CharSequence?,
    val nextTag: String?,
)

/**
 * nextTag defaults to null, so a result built without it ends the run.
 */
class ValidResult(
    inputData: Any?,
    results: List<Pair<String, ValidationResult>>,
    message: CharSequence?,
    nextTag: String? = null,
) : ValidationResult(inputData, results, message, nextTag)

/**
 * Same fields as ValidResult; only the type tells the two apart.
 */
class InvalidResult(
    inputData: Any?,
    results: List<Pair<String, ValidationResult>>,
    message: CharSequence?,
    nextTag: String? = null,
) : ValidationResult(inputData, results, message, nextTag)
