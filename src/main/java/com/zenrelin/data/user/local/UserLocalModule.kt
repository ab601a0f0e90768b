package com.zenrelin.data.user.local

import com.zenrelin.common.local.source.delegate.LocalSourceDelegate
import com.zenrelin.common.local.source.delegate.PreferencesSchedulerDelegate
import com.zenrelin.data.user.local.source.UserLocalSource
import com.zenrelin.data.user.local.source.UserLocalSourceImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val USER_LOCAL_SOURCE = "user_local_source"

val userLocalModule = module {
  single<Array<UserLocalStorageData>> {
    arrayOf(
      UserPreferencesStorage(
        get(),
        get()
      ),
      UserSessionStorage(
        get(),
        get()
      ),
      UserCacheStorage(
        get(),
        get()
      )
    )
  }

  // Bound under a name that UserLocalSourceImpl's third argument requests explicitly.
  single<LocalSourceDelegate>(named(USER_LOCAL_SOURCE)) {
    // Reads preferences from the array's first element, so UserPreferencesStorage must stay first;
    // both scheduler arguments resolve the same "SCHEDULER_WORK" binding.
    PreferencesSchedulerDelegate(
      get<Array<UserLocalStorageData>>().first().preferences(),
      get(named("SCHEDULER_WORK")),
      get(named("SCHEDULER_WORK"))
    )
  }

  single<UserLocalSource> {
    UserLocalSourceImpl(
      get(),
      get(),
      get(named(USER_LOCAL_SOURCE)),
      get()
    )
  }
}
