/*
 * Requires a last name by failing only null or empty text.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class LastNameValidator(
    private val context: Context
): RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return rules
    }

    private val errorValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.enter_last_name))
    }

    private val rules = setOf(
        Rule<String?>(LAST_NAME_RULE_TAG) {
            // Only emptiness is checked, so whitespace such as " " passes; null fails through the
            // elvis default.
            it?.isNotEmpty() ?: false
        },
    )

    /**
     * rules is declared above, so it is already set when this first validation with null runs.
     */
    init { validateInput(data = null) }

    companion object {
        const val LAST_NAME_RULE_TAG = "LAST_NAME_RULE_TAG"
    }
}
