package com.zenrelin.common.validator

/**
 * True for an empty list, as all matches vacuously.
 */
internal object AllPairsMatch : (List<Pair<String, ValidationResult>>, (Pair<String, ValidationResult>) -> Boolean) -> Boolean {

    /**
     * Returns `true` if every rule result in [pairs] matches [predicate].
     */
    override fun invoke(pairs: List<Pair<String, ValidationResult>>, predicate: (Pair<String, ValidationResult>) -> Boolean): Boolean =
        pairs.all(predicate)

}
