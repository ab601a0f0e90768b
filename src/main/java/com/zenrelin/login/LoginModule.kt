/*
 * Koin module that registers four view models, each built from repositories, validators and a
 * scheduler resolved from the graph when the view model is created. All four take the Scheduler
 * qualified as SCHEDULER_WORK, so they depend on one shared scheduler definition. Validators are
 * resolved per type: ForgotPasswordViewModel gets only the email validator, LoginViewModel gets
 * email and password, and SignUpViewModel gets all four.
 */
package com.zenrelin.login

import app.analytics.AnalyticsClient
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.data.login.LoginRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.Scheduler

val loginModule = module {
    viewModel {
        ForgotPasswordViewModel(
            loginRepository = get<LoginRepository>(),
            scheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            emailValidator = get<EmailValidator>(),
        )
    }
    // Only this view model receives the analytics client.
    viewModel {
        LoginViewModel(
            loginRepository = get<LoginRepository>(),
            scheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            analytics = get<AnalyticsClient>(),
            emailValidator = get<EmailValidator>(),
            passwordValidator = get<PasswordValidator>(),
        )
    }
    // Both URLs share the type String, so only their named qualifiers tell them apart, and these
    // names must match the ones their definitions were registered under.
    viewModel {
        SignUpViewModel(
            applicationTargetType = get<ApplicationTargetType>(),
            loginRepository = get<LoginRepository>(),
            scheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            termsAndConditionsUrl = get<String>(named("TERM_AND_CONDITIONS_URL")),
            privacyPolicyUrl = get<String>(named("PRIVACY_POLICY_URL")),
            firstNameValidator = get<FirstNameValidator>(),
            lastNameValidator = get<LastNameValidator>(),
            emailValidator = get<EmailValidator>(),
            passwordValidator = get<PasswordValidator>(),
        )
    }
    // Unlike the others, it receives no validator.
    viewModel {
        // Uses UserRepository rather than LoginRepository, unlike the other view models here.
        WelcomeViewModel(
            userRepository = get<UserRepository>(),
            scheduler = get<Scheduler>(named("SCHEDULER_WORK")),
        )
    }
}
