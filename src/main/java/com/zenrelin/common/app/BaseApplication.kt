package com.zenrelin.common.app

import android.app.Application
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.AnalyticsClient
import app.jalribex.CrashlyticsLogTree
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepository
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Subclasses supply initializeComponents, which onCreate runs before reading any of the lazy
 * dependencies below.
 */
abstract class BaseApplication : Application(), KoinComponent {

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    abstract fun initializeComponents()

    var dataCollectionStarted = false

    /**
     * Each dependency resolves through getKoin() on first read; the synchronized mode gives concurrent
     * first reads a single instance.
     */
    val dataCacheLazy: Lazy<AnalyticsClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsClient::class, null, null)
    }

    val targetTypeLazy: Lazy<ApplicationTargetType> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ApplicationTargetType::class, null, null)
    }

    val userDataSourceLazy: Lazy<UserRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(UserRepository::class, null, null)
    }

    override fun onCreate() {
        super.onCreate()

        initializeComponents()
        // Any UI mode other than the light one.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Outside the GLOBAL target, data collection starts only once the stored flag is set.
        if (targetTypeLazy.value != ApplicationTargetType.GLOBAL) {
            // The cast requires the UserRepository binding to be UserRepositoryImpl; any other
            // binding throws ClassCastException here.
            val userLocalSource = (userDataSourceLazy.value as UserRepositoryImpl).userLocalSource
            // A key that was never written reads as false, so collection stays off until the flag
            // is stored.
            val dataCollectionEnabled = userLocalSource.preferenceStore.sharedPreferences
                .getBoolean(userLocalSource.preferenceStore.dataCollectionKey, false)
            if (!dataCollectionEnabled) {
                return
            }
        }

        startDataCollection()
    }

    fun startDataCollection() {
        // Repeat calls after a full run do nothing, because the flag is set only at the end. An
        // exception partway leaves it false, so a later call reruns every step.
        if (!dataCollectionStarted) {
            FirebaseApp.initializeApp(this)
            val remoteConfig = FirebaseRemoteConfig.getInstance()

            // Remote config defaults are stored as strings.
            val defaults = HashMap<String, String>()
            for ((key, value) in AppFeatureFlags.defaultFlags) {
                // ByteArray values are decoded with the platform default charset. Everything else
                // goes through toString, e.g. true becomes "true".
                if (value is ByteArray) {
                    defaults[key] = String(value)
                    continue
                }
                defaults[key] = value.toString()
            }
            remoteConfig.setDefaultsAsync(defaults.toMap())

            val settingsInit: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
                // A negative interval would throw IllegalArgumentException.
                val minimumFetchInterval = TimeUnit.HOURS.toSeconds(2L)
                this.setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            }
            val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
            settingsInit(settingsBuilder)
            val settings = settingsBuilder.build()
            remoteConfig.setConfigSettingsAsync(settings)
            remoteConfig.fetchAndActivate()

            // Enable logging.
            // Drops every tree planted earlier, so only the Crashlytics tree added below receives
            // logs.
            Timber.uprootAll()
            // Fails when no Crashlytics component is registered.
            val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
            Timber.plant(CrashlyticsLogTree(crashlytics))
            dataCacheLazy.value.initialize()
            // An R8-merged static, O4.m0_2.x0(this), started one more SDK here; which SDK it
            // stands for can't be told from the code, so no call is made.

            dataCollectionStarted = true
            Timber.i("Data collection started")
        }
    }

}
