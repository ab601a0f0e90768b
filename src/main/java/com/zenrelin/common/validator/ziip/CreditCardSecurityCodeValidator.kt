/*
 * Checks a card security code against its card brand, since the rule passes the brand and code
 * together to CardUtils.isValidCardCVC. The tag constant is private, so only this class can name
 * the rule.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.stripe.android.model.CardBrand
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class CreditCardSecurityCodeValidator(
    private val context: Context,
) : RuleValidator<Pair<CardBrand, String?>>() {

    override fun getRules(): Set<Rule<Pair<CardBrand, String?>>> {
        return setOf(
            Rule<Pair<CardBrand, String?>>(CARD_SECURITY_CODE_RULE_TAG) {
                CardUtils.isValidCardCVC(it.first, it.second)
            },
        )
    }

    private val formatCardSecurityCodeLengthError = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.invalid_security_code_error_text))
    }

    private val formatCardSecurityCodeMultipleLength = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.invalid_security_code_format_error_text))
    }

    companion object {
        private const val CARD_SECURITY_CODE_RULE_TAG = "CARD_SECURITY_CODE_RULE_TAG"
    }

    init {
        // The input type needs a non-null brand, so the first validation pairs CardBrand.Unknown
        // with a null code before any card is entered.
        val data = Pair(CardBrand.Unknown, null)
        validateInput(data = data)
    }
}
