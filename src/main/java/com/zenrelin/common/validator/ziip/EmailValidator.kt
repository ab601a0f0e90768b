/*
 * Checks an email address with one rule built on the isValidEmail extension.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class EmailValidator(
    private val context: Context
): RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(EMAIL_ADDRESS_RULE_TAG) {
                // Null skips isValidEmail and fails through the elvis default, so the null
                // validation in init always fails this rule.
                it?.isValidEmail() ?: false
            },
        )
    }

    private val errorEmailEmptyValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.enter_email))
    }

    private val errorEmailFormatValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.invalid_email))
    }

    init { validateInput(data = null) }

    companion object {
        const val EMAIL_ADDRESS_RULE_TAG = "EMAIL_ADDRESS_RULE_TAG"
    }
}
