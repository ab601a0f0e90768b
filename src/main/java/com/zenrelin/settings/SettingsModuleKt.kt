/*
 * Registers with Koin how to build each settings view model, filling constructor arguments with
 * get() from other definitions in the same graph. Every view model here receives the scheduler
 * bound under the "SCHEDULER_WORK" qualifier. The SettingsViewModel binding picks its concrete
 * class from the ApplicationTargetType when it is resolved, so that type and the named URL strings
 * must be resolvable whenever the view model is requested.
 */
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

/**
 * Nothing here runs until this module is loaded into Koin and a view model is requested.
 */
val settingsModule =
    module {
        viewModel {
            AccountSettingsViewModel(
                userRepository = get(),
                loginRepository = get(),
                scheduler = get(named("SCHEDULER_WORK")),
                firstNameValidator = get<FirstNameValidator>(),
                lastNameValidator = get<LastNameValidator>(),
                logOutHelper = get(),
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
            // This when runs on each creation, not at module load. The explicit SettingsViewModel
            // type argument lets the branches return different classes under one binding. Because
            // this when yields a value, adding an ApplicationTargetType stops compilation until it
            // gets a branch.
            when (get<ApplicationTargetType>()) {
                // Arguments are passed by position, so their order must match the
                // ProfileSettingsViewModel constructor exactly. Reordering either side silently
                // swaps same-typed URL strings.
                ApplicationTargetType.GLOBAL,
                ApplicationTargetType.LOCAL,
                ApplicationTargetType.PRODUCTION,
                ApplicationTargetType.PERSONAL -> ProfileSettingsViewModel(
                    get(),
                    get(),
                    get(named("SCHEDULER_WORK")),
                    get(),
                    get(named("TERM_AND_CONDITIONS_URL")),
                    get(named("PRIVACY_POLICY_URL")),
                    get(named("PATENTS_URL")),
                    get(named("FAQ_URL")),
                )

                // Only the China and business variants ask for ICP_URL, so such a
                // build needs an "ICP_URL" definition.
                ApplicationTargetType.CHINA,
                ApplicationTargetType.BUSINESS -> {
                    // Named arguments keep the five URL strings from being mixed up despite
                    // sharing a type.
                    SettingsViewModelWithUrls(
                        userRepository = get(),
                        logOutHelper = get(),
                        ioScheduler = get(named("SCHEDULER_WORK")),
                        analytics = get(),
                        termsAndConditionsUrl = get(named("TERM_AND_CONDITIONS_URL")),
                        privacyPolicyUrl = get(named("PRIVACY_POLICY_URL")),
                        patentsUrl = get(named("PATENTS_URL")),
                        faqUrl = get(named("FAQ_URL")),
                        icpUrl = get(named("ICP_URL")),
                    )
                }
            }
        }
        viewModel {
            // Validators are requested by concrete type, so a PasswordValidator definition must
            // exist in the graph.
            VerifyPasswordViewModel(
                userRepository = get(),
                loginRepository = get(),
                scheduler = get(named("SCHEDULER_WORK")),
                passwordValidator = get<PasswordValidator>(),
            )
        }
    }
