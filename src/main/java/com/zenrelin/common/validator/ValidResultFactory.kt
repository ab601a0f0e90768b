/*
 * Builds a ValidResult; RuleValidator.validate uses it when every rule passed, with the last valid
 * rule's message.
 */
package com.zenrelin.common.validator

object ValidResultFactory : (Any?, List<Pair<String, ValidationResult>>, CharSequence?) -> ValidationResult {
    override fun invoke(inputData: Any?, results: List<Pair<String, ValidationResult>>, message: CharSequence?): ValidationResult =
        ValidResult(inputData, results, message)

}
