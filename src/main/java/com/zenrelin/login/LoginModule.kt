package com.zenrelin.login

import com.zenrelin.analytics.Analytics
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.FirstNameValidator
import com.zenrelin.common.validator.ziip.LastNameValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.data.login.LoginRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import repository.UserRepository
import scheduler.Scheduler

/**
 * Every view model here takes the concrete LoginRepositoryImpl type, so binding it only as an
 * interface would fail resolution.
 */
val loginModule = module {
    viewModel {
        ForgotPasswordViewModel(
            repository = get<LoginRepositoryImpl>(),
            computationScheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            emailValidator = get<EmailValidator>(),
        )
    }
    viewModel {
        LoginViewModel(
            repository = get<LoginRepositoryImpl>(),
            computationScheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            analytics = get<Analytics>(),
            emailValidator = get<EmailValidator>(),
            passwordValidator = get<PasswordValidator>(),
        )
    }
    viewModel {
        SignUpViewModel(
            applicationTargetType = get<ApplicationTargetType>(),
            loginRepository = get<LoginRepositoryImpl>(),
            computationScheduler = get<Scheduler>(named("SCHEDULER_WORK")),
            termAndConditions = get<String>(named("TERM_AND_CONDITIONS_URL")),
            privacyPolicy = get<String>(named("PRIVACY_POLICY_URL")),
            firstNameValidator = get<FirstNameValidator>(),
            lastNameValidator = get<LastNameValidator>(),
            emailValidator = get<EmailValidator>(),
            passwordValidator = get<PasswordValidator>(),
        )
    }
    viewModel {
        // Uses UserRepository rather than LoginRepositoryImpl, unlike the other view models here.
        WelcomeViewModel(
            userRepository = get<UserRepository>(),
            computationScheduler = get<Scheduler>(named("SCHEDULER_WORK")),
        )
    }
}
