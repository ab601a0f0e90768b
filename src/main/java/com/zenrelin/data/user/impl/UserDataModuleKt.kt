package com.zenrelin.data.user.impl

import app.analytics.AnalyticsClient
import com.zenrelin.data.user.local.source.UserLocalSourceImpl
import com.zenrelin.data.user.mapper.TreatmentPlanLocalMapper
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.user.model.user.UserService
import io.reactivex.Scheduler
import org.koin.core.qualifier.named
import org.koin.dsl.module
import treatmentplan.mapper.CompletedTreatmentInfoMapper
import treatmentplan.mapper.TreatmentPlanDayMapper
import treatmentplan.mapper.TreatmentPlanMapper

// Koin 3.1.4 has no Module.includes(): the app's start lists userNetModule and userLocalModule
// beside this module.
public val userDataModule = module {
   // Each entry is registered as a singleton in the root scope.
   single { UserService(get()) }
   single { CompletedTreatmentInfoMapper() }
   single { TreatmentPlanDayMapper(get()) }
   single { TreatmentPlanMapper(get()) }
   single { data.user.mapper.AddressMapper() }
   single { data.user.mapper.UserMapper(get(), get()) }
   single { TreatmentPlanLocalMapper() }
   single { app.usermapping.AddressMapper() }
   single { app.usermapping.UserMapper(get(), get()) }
   single<UserRepository> {
      // UserLocalSourceImpl, AnalyticsClient and the Scheduler are not in this list, so some other
      // loaded module has to register them before this singleton is first created.
      val localSource: UserLocalSourceImpl = get()
      val analytics: AnalyticsClient = get()
      // Only the Scheduler lookup passes a qualifier, so a Scheduler registered without that
      // qualifier will not satisfy this one.
      val scheduler: Scheduler = get(named("SCHEDULER_COMPUTATION"))
      UserRepositoryImpl(
         localSource,
         get(),
         get(),
         get(),
         get(),
         analytics,
         scheduler
      )
   }
}
