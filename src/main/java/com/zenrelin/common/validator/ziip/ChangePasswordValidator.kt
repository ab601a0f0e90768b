/*
 * Checks a password change form, held as one PasswordInputData value, against three rules keyed by
 * tag constants. The current and new password rules ask the injected PasswordValidator and pass
 * only on a ValidResult, so that validator sets the policy here. The repeat rule compares the new
 * and repeated text. Outcomes are read back per tag through getRuleLiveData, so the tags used in
 * the rules and in the result fields must match.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.R
import com.zenrelin.common.validator.InvalidResult
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator
import com.zenrelin.common.validator.ValidResult

class ChangePasswordValidator(
    private val context: Context,
    private val passwordValidator: PasswordValidator
): RuleValidator<PasswordInputData>() {

    private val errorEmptyValidationResult = lazy {
        InvalidResult(null, emptyList(), context.getString(R.string.validator_empty_input_error_title))
    }

    override fun getRules(): Set<Rule<PasswordInputData>> {
        return rules
    }

    private val rules = setOf(
        Rule<PasswordInputData>(CURRENT_PASSWORD_RULE_TAG, NEW_PASSWORD_RULE_TAG) {
            // Passes when the shared PasswordValidator accepts the text.
            passwordValidator.validateInput(it.currentPassword.toString()) is ValidResult
        },

        Rule<PasswordInputData>(NEW_PASSWORD_RULE_TAG, REPEAT_NEW_PASSWORD_RULE_TAG) {
            passwordValidator.validateInput(it.newPassword.toString()) is ValidResult
        },

        Rule<PasswordInputData>(REPEAT_NEW_PASSWORD_RULE_TAG) {
            // Both sides go through toString(), so two nulls compare as "null" == "null" and pass.
            it.newPassword.toString() == it.repeatNewPassword.toString()
        },
    )

    /**
     * Each holds one field of the input; a new value revalidates the latest input with only that
     * field replaced.
     */
    val currentPasswordRule = ValidatedLiveData(this, 0)

    val newPasswordRule = ValidatedLiveData(this, 1)

    /**
     * The repeat rule compares this field with newPassword.
     */
    val repeatNewPasswordRule = ValidatedLiveData(this, 2)

    /**
     * Looked up by the same tag constants the rules were built with.
     */
    val currentPasswordResult =
        getRuleLiveData(CURRENT_PASSWORD_RULE_TAG)

    val newPasswordResult =
        getRuleLiveData(NEW_PASSWORD_RULE_TAG)

    val repeatNewPasswordResult =
        getRuleLiveData(REPEAT_NEW_PASSWORD_RULE_TAG)

    companion object {

        const val CURRENT_PASSWORD_RULE_TAG = "CURRENT_PASSWORD_RULE_TAG"

        const val NEW_PASSWORD_RULE_TAG = "NEW_PASSWORD_RULE_TAG"

        const val REPEAT_NEW_PASSWORD_RULE_TAG = "REPEAT_NEW_PASSWORD_RULE_TAG"
    }

    /**
     * Kotlin runs initializers in declaration order, so rules is set by the time this block runs.
     * With all fields null, the current and new checks get "null", four characters, which
     * PasswordValidator's eight-character minimum rejects.
     */
    init {
        val data = PasswordInputData(
            currentPassword = null, newPassword = null, repeatNewPassword = null
        )

        validateInput(data = data)
    }
}
