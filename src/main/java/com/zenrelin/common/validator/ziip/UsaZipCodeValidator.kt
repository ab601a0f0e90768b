/*
 * Checks a US ZIP code as exactly five digits.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class UsaZipCodeValidator(
    private val context: Context,
) : RuleValidator<String?>() {

    /**
     * Each call builds a new rule set and a new Regex.
     */
    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(USA_ZIP_CODE_RULE_TAG) {
                // The lazy {5}? still needs exactly five digits between the anchors: "12345"
                // passes, "1234" and "12345-6789" fail.
                it!!.matches(Regex("^[0-9]{5}?$"))
            },
        )
    }

    private val errorValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.error_us_zip_format))
    }

    companion object {
        const val USA_ZIP_CODE_RULE_TAG = "USA_ZIP_CODE_RULE_TAG"
    }

    init {
        validateInput(null)
    }
}
