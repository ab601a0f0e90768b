/*
 * Tests whether a tagged rule result is a ValidResult, ignoring the tag.
 */
package com.zenrelin.common.validator

object IsValidPair : (Pair<String, ValidationResult>) -> Boolean {

    override fun invoke(pair: Pair<String, ValidationResult>): Boolean =
        pair.second is ValidResult

}
