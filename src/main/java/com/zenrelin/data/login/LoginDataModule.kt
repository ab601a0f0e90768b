/*
 * Registers the login data layer in Koin as singletons. Retrofit builds the login service, which
 * feeds the login repository, which in turn feeds the session manager alongside the user,
 * subscription, treatment, plan and shop repositories. A named no-argument function runs the
 * session manager's logout as a fire-and-forget call.
 */
package com.zenrelin.data.login

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.zenrelin.analytics.Analytics
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.data.user.model.user.UserRepository
import data.user.mapper.UserMapper
import com.zenrelin.net.repositories.SubscriptionRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import retrofit2.Retrofit
import io.reactivex.Scheduler

// Koin 3.1.4 has no Module.includes(): the app's start lists userDataModule,
// treatmentPlansDataModule and shopDataModule beside this module.
val loginDataModule = module {

    // Koin resolves LoginService by type when this singleton is first requested, so its later
    // declaration is fine.
    single<LoginRepository> {
        LoginRepository(
            get<LoginService>(),
            get<UserRepository>(),
            get<UserMapper>(),
            get<Analytics>()
        )
    }

    single<LoginService> {
        get<Retrofit>().create(LoginService::class.java)
    }

    single {
        // The plan and shop repositories are requested by their concrete Impl types, so they must
        // be registered under exactly those types.
        SessionManager(
            cookieJar = get<ClearableCookieJar>(),
            userRepository = get<UserRepository>(),
            loginRepository = get<LoginRepository>(),
            subscriptionRepository = get<SubscriptionRepository>(),
            treatmentRepository = get<TreatmentRepository>(),
            treatmentPlanRepository = get<TreatmentPlanRepositoryImpl>(),
            shopRepository = get<ShopRepositoryImpl>()
        )
    }

    // Runs the logout on the work scheduler each time the predicate is invoked
    single<() -> Unit>(named("LOGOUT_PREDICATE")) {
        {
            // The scheduler is looked up on every invocation, not once when the function is
            // created.
            val schedulerWork: Scheduler = get<Scheduler>(named("SCHEDULER_WORK"))
            // Both subscribing and observing happen on the work scheduler, and the returned
            // Disposable is not kept, so callers cannot cancel a started logout.
            get<SessionManager>().logOut()
                .subscribeOn(schedulerWork)
                .observeOn(schedulerWork)
                .subscribe { }
        }
    }
}
