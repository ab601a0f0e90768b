package com.zenrelin

import android.Manifest
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import backend.StripeTokens
import com.zenrelin.android.MainActivity
import com.zenrelin.data.login.LoginRepository
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.data.user.model.user.UserRepository
import operation.Success
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the backend stand-in and points the app's INTERNAL_BASE_URL at it. */
class AppRule : ExternalResource() {

    val backend = Backend()

    override fun before() {
        // Firebase Sessions binds its lifecycle service (declared in its library's manifest, which
        // isn't merged): the host hands it a binder that takes the messages, as the service would.
        val application = RuntimeEnvironment.getApplication()
        val sessions = ComponentName(application, "com.google.firebase.sessions.SessionLifecycleService")
        val binder = Messenger(Handler(Looper.getMainLooper())).binder
        shadowOf(application).setComponentNameAndServiceForBindService(sessions, binder)
        // It binds from a background thread at the app's start, which may come before this rule: a connection
        // made then got no binder (and its first message would end the VM), so it gets the binder now.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(application).boundServiceConnections
            .filter { it.javaClass.name.startsWith("com.google.firebase.sessions.") }
            .forEach { it.onServiceConnected(sessions, binder) }
        // WorkManager starts from its library's startup provider, which Robolectric doesn't run.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(application, Configuration.Builder().build())
        val url = backend.start()
        // An installed app holds its manifest's normal permissions; Robolectric grants none by itself.
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET)
        loadKoinModules(module(override = true) { single(named("INTERNAL_BASE_URL")) { url } })
        loadKoinModules(module(override = true) { single { StripeTokens.stripe(get(), get(named("STRIPE_PUBLISHABLE_KEY"))) } })
    }

    override fun after() = backend.shutdown()

    /** Signs a user up on the backend and logs in through the app's LoginRepository, walk-through done. */
    fun logIn(email: String = "ann@example.com", password: String = "Secret123!") {
        backend.addUser(email, password)
        check(GlobalContext.get().get<LoginRepository>().logIn(email, password).blockingLast() is Success<*>)
        val preferences = (GlobalContext.get().get<UserRepository>() as UserRepositoryImpl).userLocalSource.preferenceStore
        preferences.sharedPreferences.edit().putBoolean(preferences.ftueCompletedKey(), true).commit()
    }

    /** Launches the launcher Activity and lets the main looper run [ms] of real time. */
    fun launch(ms: Long = 500): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(ms) }

    /** Runs the main looper for [ms] of real time, so that answers of the backend come in. */
    fun idle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }
}
