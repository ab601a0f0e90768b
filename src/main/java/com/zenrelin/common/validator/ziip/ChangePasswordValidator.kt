package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.common.validator.RuleValidator
import rules.Rule

class ChangePasswordValidator(
    private val context: Context,
    private val passwordValidator: PasswordValidator
): RuleValidator<PasswordInputData>() {

    private val errorEmptyValidationResult = lazy {
        ValidationResult().apply {
            errors.add(ErrorDataViewMapper().mapToUi(context.getString(R.string.validator_empty_input_error_title)))
        }
    }

    override fun getRules(): Set<Rule<PasswordInputData>> {
        return rules
    }

    private val rules = setOf(
        Rule<PasswordInputData>(CURRENT_PASSWORD_RULE_TAG) {
            // Passes when the shared PasswordValidator's result has no errors; a null LiveData
            // value also counts as passing.
            passwordValidator.getValidationResultLiveData(it.currentPassword.toString()).value?.errors.isNullOrEmpty()
        },

        Rule<PasswordInputData>(NEW_PASSWORD_RULE_TAG) {
            passwordValidator.getValidationResultLiveData(it.newPassword.toString()).value?.errors.isNullOrEmpty()
        },

        Rule<PasswordInputData>(REPEAT_NEW_PASSWORD_RULE_TAG) {
            // Compares the text, so two different CharSequence objects with equal content match.
            it.newPassword.toString() == it.repeatNewPassword.toString()
        },
    )

    /**
     * Each lambda destructures only the fields its rule reads and rebuilds the input with the
     * others null.
     */
    private val currentPasswordRule = { (currentPassword): PasswordInputData ->
        getRuleStatus(CURRENT_PASSWORD_RULE_TAG, PasswordInputData(currentPassword, null, null))
    }

    private val newPasswordRule = { (_, newPassword): PasswordInputData ->
        getRuleStatus(NEW_PASSWORD_RULE_TAG, PasswordInputData(null, newPassword, null))
    }

    /**
     * Keeps newPassword as well, since the repeat rule compares both fields.
     */
    private val repeatNewPasswordRule = { (_, newPassword, repeatNewPassword): PasswordInputData ->
        getRuleStatus(REPEAT_NEW_PASSWORD_RULE_TAG, PasswordInputData(null, newPassword, repeatNewPassword))
    }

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
     * Initialisers and init run top to bottom, so this runs after rules is assigned.
     */
    init {
        val data = PasswordInputData(
            currentPassword = null, newPassword = null, repeatNewPassword = null
        )

        // Runs the rules once at construction on an input with every field null.
        validateInput(data = data)
    }
}
