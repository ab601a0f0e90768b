package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.common.validator.RuleValidator
import rules.Rule

class CreditCardNumberValidator(
    private val context: Context
) : RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(CARD_NUMBER_RULE_TAG) {
                // The input, including null, goes to CardUtils.validateCardNumber unchanged.
                CardUtils.validateCardNumber(it)
            },
        )
    }

    /**
     * Built on first access only.
     */
    private val errorInvalidCardNumberValidationResult = lazy {
        ValidationResult().apply { errors.add(ErrorDataViewMapper().mapToUi(context.getString(R.string.invalid_card_number_error_text))) }
    }

    companion object {
        const val CARD_NUMBER_RULE_TAG = "CARD_NUMBER_RULE_TAG"
    }

    init {
        // Runs the rule on null once at construction.
        validateInput(null)
    }
}
