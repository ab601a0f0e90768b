/*
 * Checks a phone number with libphonenumber. The text is cleaned of spaces, parsed with US as the
 * default region and accepted when the library reports a valid number.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

class PhoneValidator(
    private val context: Context
): RuleValidator<String?>() {

    /**
     * Built once per validator and shared by every rule set getRules returns; it is declared
     * before init, so it exists for the first validation.
     */
    private val phoneUtil = PhoneNumberUtil.createInstance(context)

    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(PHONE_RULE_TAG) {
                // trim() and replace drop every plain space, so "415 123 4567" becomes
                // "4151234567"; other separators are left for the parser.
                val phoneNumber = it.orEmpty().trim().replace(" ", "")
                // Numbers without a leading + are read as US numbers; a leading + lets the country
                // code decide.
                val phoneProto = phoneUtil.parse(phoneNumber, "US")
                phoneUtil.isValidNumber(phoneProto)
            },
        )
    }

    private val errorAreaValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.phone_area_code_error))
    }

    private val errorLengthValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.phone_incorrect_length_error))
    }

    init { validateInput(data = null) }

    companion object {
        const val PHONE_RULE_TAG = "PHONE_RULE_TAG"
    }
}
