/*
 * Checks a card number with one rule whose result is exactly what CardUtils.validateCardNumber
 * returns for the raw text.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class CreditCardNumberValidator(
    private val context: Context
) : RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(CARD_NUMBER_RULE_TAG) {
                CardUtils.validateCardNumber(it)
            },
        )
    }

    private val errorInvalidCardNumberValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.invalid_card_number_error_text))
    }

    companion object {
        const val CARD_NUMBER_RULE_TAG = "CARD_NUMBER_RULE_TAG"
    }

    init {
        // Validates null once at construction; the rule hands it to CardUtils unchanged, so
        // CardUtils decides this first result.
        validateInput(null)
    }
}
