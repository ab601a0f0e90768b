package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.common.validator.RuleValidator
import rules.Rule

class EmailValidator(
    private val context: Context
): RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(EMAIL_ADDRESS_RULE_TAG) {
                // Null fails without calling isValidEmail; only a non-null string is checked.
                it?.isValidEmail() ?: false
            },
        )
    }

    private val errorEmailEmptyValidationResult = lazy {
        ValidationResult().apply {
            errors.add(ErrorDataViewMapper().mapToUi(context.getString(R.string.enter_email)))
        }
    }

    private val errorEmailFormatValidationResult = lazy {
        ValidationResult().apply {
            errors.add(ErrorDataViewMapper().mapToUi(context.getString(R.string.invalid_email)))
        }
    }

    /**
     * Runs the rule on null at construction, which always fails.
     */
    init { validateInput(data = null) }

    companion object {
        const val EMAIL_ADDRESS_RULE_TAG = "EMAIL_ADDRESS_RULE_TAG"
    }
}
