package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class PasswordValidator(
    private val context: Context
): RuleValidator<String?>() {

    override fun getRules(): Set<Rule<String?>> {
        return rules
    }

    private val errorEmptyValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.password_rule_text))
    }

    private val rules = setOf(
        Rule<String?>(PASSWORD_NON_EMPTY_RULE_TAG) {
            // Null is checked as "", which fails the length check.
            isPasswordValid(it.orEmpty())
        },
    )

    companion object {
        // This tag guards the full strength check, not only emptiness.
        const val PASSWORD_NON_EMPTY_RULE_TAG = "PASSWORD_NON_EMPTY_RULE_TAG"
    }

    /**
     * Example: "Abcdef1!" passes; "Abcdefg1" fails because no character is neither letter nor
     * digit.
     */
    private fun isPasswordValid(password: String): Boolean {
        // Check if the password is minimum 8 characters long
        if (password.length < 8) {
            return false
        }

        // Check if the password contains at least one capital letter
        val containsCapitalLetter = password.any { it.isUpperCase() }
        if (!containsCapitalLetter) {
            return false
        }

        // Check if the password contains at least one small letter
        val containsSmallLetter = password.any { it.isLowerCase() }
        if (!containsSmallLetter) {
            return false
        }

        // Check if the password contains at least one digit
        val containsDigit = password.any { it.isDigit() }
        if (!containsDigit) {
            return false
        }

        // Check if the password contains at least one special character
        val containsSpecialChar = password.any { !it.isLetterOrDigit() }
        if (!containsSpecialChar) {
            return false
        }

        // If all conditions are met, return true
        return true
    }

    /**
     * Placed after rules so the set is assigned before validation runs.
     */
    init { validateInput(data = null) }
}
