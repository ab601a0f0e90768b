/*
 * Koin module providing a Crashlytics-backed Timber tree and the FirebaseCrashlytics instance it
 * wraps.
 */
package com.zenrelin.logging

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.jalribex.CrashlyticsLogTree
import org.koin.dsl.module
import timber.log.Timber

val loggingModule = module {
    single<Timber.Tree> {
        CrashlyticsLogTree(get<FirebaseCrashlytics>())
    }
    // Created lazily on first request, so the default FirebaseApp must be initialized by then, and
    // an absent component fails with NullPointerException.
    single {
        FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
    }
}
