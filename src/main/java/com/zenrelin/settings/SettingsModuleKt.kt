package com.zenrelin.settings

import com.zenrelin.common.validator.ziip.ChangePasswordValidator
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.settings.editEmail.NewEmailViewModel
import com.zenrelin.settings.editEmail.VerifyPasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val settingsModule =
    module {
        viewModel {
            AccountSettingsViewModel(
                userRepository = get(),
                loginRepository = get(),
                scheduler = get(named("SCHEDULER_WORK")),
                firstNameValidator = get<FirstNameValidator>(),
                lastNameValidator = get<LastNameValidator>(),
                logoutHelper = get(),
            )
        }
        viewModel {
            EditPasswordViewModel(
                loginRepository = get(),
                scheduler = get(named("SCHEDULER_WORK")),
                analytics = get(),
                changePasswordValidator = get<ChangePasswordValidator>(),
            )
        }
        viewModel {
            NewEmailViewModel(
                loginRepository = get(),
                scheduler = get(named("SCHEDULER_WORK")),
                emailValidator = get<EmailValidator>(),
            )
        }
        // The settings screen implementation depends on the application variant.
        viewModel<SettingsViewModel> {
            // The `when` is an expression, so adding an ApplicationTargetType value fails to
            // compile until it gets a branch here. The type is read each time a SettingsViewModel
            // is created, and the result is registered under SettingsViewModel, so callers must
            // ask for that type, not the concrete class.
            when (get<ApplicationTargetType>()) {
                ApplicationTargetType.PERSONAL -> PersonalSettingsViewModel(
                    cardRepository = get(),
                    userRepository = get(),
                    logOutHelper = get(),
                    scheduler = get(named("SCHEDULER_WORK")),
                    analytics = get(),
                    termsAndConditionsLink = get(named("TERM_AND_CONDITIONS_URL")),
                    privacyPolicyLink = get(named("PRIVACY_POLICY_URL")),
                    patentsLink = get(named("PATENTS_URL")),
                    faqLink = get(named("FAQ_URL")),
                )

                // Only the business variant asks for ICP_URL and skips cardRepository, so a
                // business build needs an "ICP_URL" definition.
                ApplicationTargetType.BUSINESS -> {
                    BusinessSettingsViewModel(
                        userRepository = get(),
                        logOutHelper = get(),
                        scheduler = get(named("SCHEDULER_WORK")),
                        analytics = get(),
                        termsAndConditionsLink = get(named("TERM_AND_CONDITIONS_URL")),
                        privacyPolicyLink = get(named("PRIVACY_POLICY_URL")),
                        patentsLink = get(named("PATENTS_URL")),
                        faqLink = get(named("FAQ_URL")),
                        icpLink = get(named("ICP_URL")),
                    )
                }
            }
        }
        viewModel {
            VerifyPasswordViewModel(
                userRepository = get(),
                loginRepository = get(),
                scheduler = get(named("SCHEDULER_WORK")),
                passwordValidator = get<PasswordValidator>(),
            )
        }
    }
