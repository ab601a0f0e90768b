/*
 * Checks a card expiry date typed as text by splitting it into a month and a year and asking
 * DateUtils whether that date has passed.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator
import util.DateUtils

class CreditCardExpiryDateValidator(
    private val context: Context,
) : RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(CARD_EXPIRY_DATE_RULE_TAG) {
                // Splits at the first run of non-digits only: "12/27" gives ["12", "27"], while
                // "1227" stays one part and serves as both month and year, failing the month
                // length check.
                val dateParts = nonDigitRegex.split(it.orEmpty(), limit = 2)
                val year = dateParts.lastOrNull()

                // The && chain stops at the first failed check, so isDateExpired only sees a
                // two-character month and a two- or four-character year.
                val month = dateParts.firstOrNull()
                (year?.length == 4 || year?.length == 2)
                        && month?.length == 2
                        && !DateUtils.isDateExpired(month = month!!.substring(0, 2).toInt(), year = year!!.toInt())
            },
        )
    }

    private val errorCardExpiryDateEmptyValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.validator_empty_input_error_title))
    }

    private val errorCardExpiryDateFormatValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.invalid_expiry_date_text))
    }

    private val errorCardExpiryDateValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.error_card_expiry_date))
    }

    private val nonDigitRegex = Regex("\\D+")

    companion object {
        const val CARD_EXPIRY_DATE_RULE_TAG = "CARD_EXPIRY_DATE_RULE_TAG"
    }

    init {
        // Null becomes "" through orEmpty(), so this first result fails the length checks;
        // nonDigitRegex is declared above, so it is set by now.
        validateInput(null)
    }
}
