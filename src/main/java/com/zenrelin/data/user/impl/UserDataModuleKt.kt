package com.zenrelin.data.user.impl

import ag.UserSession
import android.support.v4.media.a_2
import androidx.activity.i_2
import com.google.android.gms.internal.measurement.w0
import com.zenrelin.analytics.Analytics
import com.zenrelin.data.user.local.source.UserLocalSource
import com.zenrelin.data.user.local.userLocalModule
import com.zenrelin.data.user.net.userNetModule
import ih.Scheduler
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import pn.KoinModule
import qn.DefinitionParameters
import sn.DefaultQualifiers
import vf.UserRepository
import wf.ProgressMapper
import wf.ProgressRepository
import wf.ProgressSource
import xf.ProfileRepository
import xf.ProfileSource
import yf.TreatmentPlanMapper
import yf.TreatmentPlanRepository
import yf.TreatmentPlanSource
import zf.UserInfoMapper
import zf.UserMapper

public val userDataModule: KoinModule = i_2.k0 { module: KoinModule ->
   module.includes(userNetModule)
   module.includes(userLocalModule)
   val rootQualifier = DefaultQualifiers.defaultQualifier
   // Each entry is registered as a singleton in the root scope, in this order.
   val definitions = arrayOf<Pair<KClass<*>, Scope.(DefinitionParameters) -> Any>>(
      Pair(UserInfoMapper::class, { UserInfoMapper() }),
      Pair(TreatmentPlanSource::class, { TreatmentPlanSource() }),
      Pair(TreatmentPlanRepository::class, {
         TreatmentPlanRepository(b(null, TreatmentPlanSource::class, null))
      }),
      Pair(TreatmentPlanMapper::class, {
         TreatmentPlanMapper(b(null, TreatmentPlanRepository::class, null))
      }),
      Pair(UserMapper::class, {
         UserMapper(
            b(null, TreatmentPlanMapper::class, null),
            b(null, UserInfoMapper::class, null)
         )
      }),
      Pair(ProfileSource::class, { ProfileSource() }),
      Pair(ProgressSource::class, { ProgressSource() }),
      Pair(ProgressRepository::class, {
         ProgressRepository(b(null, ProgressSource::class, null))
      }),
      Pair(ProgressMapper::class, {
         ProgressMapper(b(null, ProgressRepository::class, null))
      }),
      Pair(ProfileRepository::class, {
         ProfileRepository(
            b(null, ProgressMapper::class, null),
            b(null, ProfileSource::class, null)
         )
      }),
      Pair(UserRepository::class, {
         // UserLocalSource, UserSession, Analytics and Scheduler are not in this list, so some
         // other loaded module has to register them before this singleton is first created.
         val localSource: UserLocalSource = b(null, UserLocalSource::class, null)
         val session: UserSession = b(null, UserSession::class, null)
         val userMapper: UserMapper = b(null, UserMapper::class, null)
         val profileRepository: ProfileRepository = b(null, ProfileRepository::class, null)
         val progressMapper: ProgressMapper = b(null, ProgressMapper::class, null)
         val analytics: Analytics = b(null, Analytics::class, null)
         // Only the Scheduler lookup passes a qualifier, built from this string; the other lookups
         // pass null, so a Scheduler registered without that qualifier will not satisfy this one.
         val schedulerQualifier = w0.S("SCHEDULER_COMPUTATION")
         val scheduler: Scheduler = b(null, Scheduler::class, schedulerQualifier)
         UserRepositoryImpl(
            localSource,
            session,
            userMapper,
            profileRepository,
            progressMapper,
            analytics,
            scheduler
         )
      })
   )
   // Both values are read once, before any definition is added.
   val eagerInstances = module.eagerInstances
   val createdAtStart = module.createdAtStart
   for ((primaryType, definition) in definitions) {
      // Every definition gets the root scope, a null name qualifier and no secondary types, so
      // each one can be looked up only by its own class.
      val beanDefinition = BeanDefinition(
         rootQualifier,
         primaryType,
         null,
         definition,
         Kind.Singleton,
         emptyList()
      )
      val factory = a_2.i(
         beanDefinition,
         module,
         i_2.Z(
            beanDefinition.primaryType,
            null,
            rootQualifier
         ),
         false
      )
      // Factories go on the eager list only when the module's createdAtStart flag is set.
      if (createdAtStart) {
         eagerInstances.add(factory)
      }
   }
}
