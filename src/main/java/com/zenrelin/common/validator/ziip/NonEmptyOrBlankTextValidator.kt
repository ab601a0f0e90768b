/*
 * Requires text with at least one non-whitespace character, with the error message chosen by
 * whoever builds it.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import androidx.annotation.StringRes
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

/**
 * length is passed to getString as a string resource id for the error text.
 */
class NonEmptyOrBlankTextValidator(
    val context: Context,
    @StringRes private val length: Int
) : RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return rules
    }

    private val errorValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(length))
    }

    private val rules = setOf(
        Rule<String?>(NON_EMPTY_OR_BLANK_RULE_TAG) {
            // Null, "" and "   " fail; " a" passes because it is neither empty nor blank.
            it.isNullOrEmpty().not() && it.isNullOrBlank().not()
        },
    )

    init { validateInput(data = null) }

    companion object {
        const val NON_EMPTY_OR_BLANK_RULE_TAG = "NON_EMPTY_OR_BLANK_RULE_TAG"
    }
}
