package com.zenrelin.logging

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashlytics.CrashlyticsLogger
import log.Log
import org.koin.dsl.module

val loggingModule = module {
    single<Log.LoggerImpl> {
        // Koin resolves lazily, so the single declared below may come later in the module.
        CrashlyticsLogger(get<FirebaseCrashlytics>())
    }
    single {
        // Throws when the logger is first resolved if Firebase lacks a Crashlytics component.
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }
}
