/*
 * Builds an InvalidResult from input, rule results and message; RuleValidator.validate uses it
 * when some rule fails.
 */
package com.zenrelin.common.validator

internal object InvalidResultFactory : (Any?, List<Pair<String, ValidationResult>>, CharSequence?) -> ValidationResult {

    override fun invoke(inputData: Any?, results: List<Pair<String, ValidationResult>>, message: CharSequence?): ValidationResult =
        InvalidResult(inputData, results, message)

}
