/*
 * Registers every form validator with Koin so that screens can inject them rather than build them.
 * Each binding is a factory, so each injection creates a new validator. Each constructor argument
 * written as get() is looked up in the Koin graph by its parameter type.
 */
package com.zenrelin.common.validator.di

import com.zenrelin.R
import com.zenrelin.common.validator.ziip.ChangePasswordValidator
import com.zenrelin.common.validator.ziip.CreditCardExpiryDateValidator
import com.zenrelin.common.validator.ziip.CreditCardNumberValidator
import com.zenrelin.common.validator.ziip.CreditCardSecurityCodeValidator
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.common.validator.ziip.NonEmptyOrBlankTextValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.common.validator.ziip.PhoneValidator
import com.zenrelin.common.validator.ziip.UsaStateCodeValidator
import com.zenrelin.common.validator.ziip.UsaZipCodeValidator
import org.koin.dsl.module

/**
 * Resolving any validator fails unless this module is loaded at Koin start and some loaded module
 * supplies each get() dependency.
 */
val validatorModule = module {
    // A factory keeps no instance, so any state one validator holds is never seen by another
    // consumer.
    factory {
        UsaZipCodeValidator(
            get()
        )
    }
    factory {
        UsaStateCodeValidator(
            get()
        )
    }
    factory {
        PhoneValidator(
            get()
        )
    }
    factory {
        // This validator's error message is always this string resource, for every consumer.
        NonEmptyOrBlankTextValidator(
            get(),
            R.string.validator_field_empty_error,
        )
    }
    factory {
        CreditCardNumberValidator(
            get()
        )
    }
    factory {
        CreditCardExpiryDateValidator(
            get()
        )
    }
    factory {
        CreditCardSecurityCodeValidator(
            get()
        )
    }
    factory {
        PasswordValidator(
            get()
        )
    }
    factory {
        EmailValidator(
            get()
        )
    }
    factory {
        FirstNameValidator(
            get()
        )
    }
    factory {
        LastNameValidator(
            get()
        )
    }
    factory {
        // Each of the two get() calls is resolved separately, by the type of the parameter it
        // fills.
        ChangePasswordValidator(
            get(),
            get()
        )
    }
}
