/*
 * Rule pairs a tag with a predicate; check wraps the outcome in ValidResult or InvalidResult,
 * always with empty results and no message.
 */
package com.zenrelin.common.validator

/**
 * A named check of the input; its result names [nextTag] as the rule to apply next, whether the
 * check passed or not. A check that throws, e.g. on a null input, fails.
 */
class Rule<T>(
    val tag: String,
    val nextTag: String? = null,
    private val predicate: (T) -> Boolean,
) {

    /**
     * A throw in the predicate becomes false, so e.g. null passed to a rule that uses it!! yields
     * an InvalidResult.
     */
    @Suppress("UNCHECKED_CAST")
    fun check(data: Any?): ValidationResult =
        if (runCatching { predicate(data as T) }.getOrDefault(false)) {
            ValidResult(data, emptyList(), null, nextTag)
        } else {
            InvalidResult(data, emptyList(), null, nextTag)
        }
}
