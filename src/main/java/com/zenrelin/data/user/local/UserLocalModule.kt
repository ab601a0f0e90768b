package com.zenrelin.data.user.local

import com.zenrelin.common.local.source.delegate.LocalSourceDelegate
import com.zenrelin.common.local.source.delegate.LocalSourceDelegate2
import com.zenrelin.data.user.local.source.UserLocalSourceImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val USER_LOCAL_SOURCE = "user_local_source"

val userLocalModule = module {
  // Oldest store first: UserLocalSourceImpl takes the last one as the current store and migrates
  // the earlier ones into it.
  single<Array<VersionedPreferences>> {
    arrayOf(
      BaseUserPreferences(
        get(),
        get()
      ),
      LegacyUserPreferences(
        get(),
        get()
      ),
      UserPreferences(
        get(),
        get()
      )
    )
  }

  // Bound under a name that UserLocalSourceImpl's third argument requests explicitly.
  single<LocalSourceDelegate>(named(USER_LOCAL_SOURCE)) {
    // Observes the current (last) store, the one UserLocalSourceImpl writes; both scheduler
    // arguments resolve the same "SCHEDULER_WORK" binding.
    LocalSourceDelegate2(
      get<Array<VersionedPreferences>>().last().sharedPreferences(),
      get(named("SCHEDULER_WORK")),
      get(named("SCHEDULER_WORK"))
    )
  }

  single<UserLocalSourceImpl> {
    UserLocalSourceImpl(
      get(),
      get(),
      get(named(USER_LOCAL_SOURCE)),
      get()
    )
  }
}
