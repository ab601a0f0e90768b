package com.zenrelin.common.app

import android.app.Application
import android.content.res.Configuration
import android.util.Log
import app.analytics.AnalyticsClient
import app.jalribex.JalribexUtils
import app.jalribex.CrashlyticsLogTree
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.data.user.impl.UserRepositoryImpl
import N4.o_2
import O4.m0_2
import h.r_2
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject
import p0.e0_2
import p4.m_2
import p5.c_2
import q5.e_2
import user.UserRepository
import y3.d_2
import z4.f_2

/**
 * Subclasses supply initializeComponents, which onCreate runs before reading any of the lazy
 * dependencies below.
 */
abstract class BaseApplication : Application(), Jb.a_2 {

    override fun e(): org.koin.core.a_2 {
        return m_2.o(this)
    }

    abstract fun initializeComponents()

    var dataCollectionStarted = false

    /**
     * Each dependency resolves through e() on first read; the synchronized mode gives concurrent
     * first reads a single instance.
     */
    val dataCacheLazy: Lazy<AnalyticsClient> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e().a.d.b(null, AnalyticsClient::class, null)
    }

    val targetTypeLazy: Lazy<ApplicationTargetType> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e().a.d.b(null, ApplicationTargetType::class, null)
    }

    private val jalribexUtilsLazy: Lazy<JalribexUtils> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e().a.d.b(null, JalribexUtils::class, null)
    }

    val userDataSourceLazy: Lazy<UserRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        e().a.d.b(null, UserRepository::class, null)
    }

    override fun onCreate() {
        super.onCreate()

        initializeComponents()
        // Any UI mode other than the light one.
        if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_NO) {
            r_2.l()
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
            f_2.f(this)
            val remoteConfig = e0_2.r()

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
            try {
                val defaultsBuilder = e_2.c()
                defaultsBuilder.b = JSONObject(defaults)
                val defaultsContainer = defaultsBuilder.a()
                remoteConfig.e.e(defaultsContainer).n(com.google.firebase.concurrent.a_2.a(), l2.b_2(22))
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                d_2.p(null)
            }

            val settingsInit: c_2.() -> Unit = {
                val minimumFetchInterval = TimeUnit.HOURS.toSeconds(2L)
                if (minimumFetchInterval < 0L) {
                    throw IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. $minimumFetchInterval is an invalid argument"
                    )
                }
                this.a = minimumFetchInterval
            }
            val settingsBuilder = c_2()
            settingsBuilder.a = q5.g_2.i
            settingsInit(settingsBuilder)
            val settings = p5.d_2(settingsBuilder)
            d_2.f(remoteConfig.b, o_2(2, remoteConfig, settings))
            remoteConfig.a()

            // Enable logging.
            val forest = Zb.c_2.a
            val trees = Zb.c_2.b
            // Drops every tree planted earlier, under the lock on trees, so only the Crashlytics
            // tree added below receives logs.
            synchronized(trees) {
                trees.clear()
                Zb.c_2.c = arrayOf<Zb.b_2>()
            }
            // Fails with NullPointerException when no Crashlytics component is registered.
            val crashlytics: I4.d_2 = f_2.c().b(I4.d_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            forest.j(CrashlyticsLogTree(crashlytics))
            dataCacheLazy.value.initialize()
            m0_2.x0(this)

            dataCollectionStarted = true
            forest.e("Data collection started")
        }
    }

}
