/*
 * A JUnit rule that starts a local test backend before each test and re-points Koin's base URL and
 * Stripe definitions at it. After each test it clears the Remote Config property and shuts the
 * backend down. Tests call its helpers in order: remoteConfig and logIn prepare state, launch
 * starts the main Activity, and idle lets asynchronous work and backend replies settle before
 * assertions. backend is public, so tests can read or edit the users it stores.
 */
package com.zenrelin

import android.os.Looper
import backend.Backend
import backend.StripeTokens
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/** Runs the backend stand-in and points the app's INTERNAL_BASE_URL at it. */
class AppRule : ExternalResource() {

    val backend = Backend()

    override fun before() {
        // The backend must be running before its URL can be handed to Koin.
        val url = backend.start()
        // override = true lets this definition replace the app's own INTERNAL_BASE_URL, which is
        // already loaded in Koin.
        loadKoinModules(module(override = true) { single(named("INTERNAL_BASE_URL")) { url } })
        // Replaces the app's Stripe definition with one that StripeTokens builds from a
        // Koin-resolved dependency and the STRIPE_PUBLISHABLE_KEY value.
        loadKoinModules(module(override = true) { single { StripeTokens.stripe(get(), get(named("STRIPE_PUBLISHABLE_KEY"))) } })
    }

    override fun after() {
        // Clears the property that remoteConfig sets, so the next test starts without that
        // configuration.
        System.clearProperty("firebase.remoteconfig")
        backend.shutdown()
    }

    /** Has the Remote Config stand-in fetch and activate [values], as Firebase's server would send them. */
    fun remoteConfig(vararg values: Pair<String, String>) {
        val template = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
        // Writes one key=value line per pair, which is the properties file format.
        template.writeText(values.joinToString("\n") { "${it.first}=${it.second}" })
        // The file's path goes into the firebase.remoteconfig system property, which after()
        // removes again.
        System.setProperty("firebase.remoteconfig", template.path)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** Signs a user up on the backend and logs in through the app's LoginRepository, walk-through done. */
    fun logIn(email: String = "ann@example.com", password: String = "Secret123!") {
        backend.addUser(email, password)
        // check fails the test unless the last emission of logIn is a Success.
        check(GlobalContext.get().get<LoginRepository>().logIn(email, password).blockingLast() is Success<*>)
        val preferences = (GlobalContext.get().get<UserRepository>() as UserRepositoryImpl).userLocalSource.preferenceStore
        // commit writes synchronously, so the walk-through flag is stored before an Activity
        // launched afterwards reads it.
        preferences.sharedPreferences.edit().putBoolean(preferences.ftueCompletedKey(), true).commit()
    }

    /** Launches the launcher Activity and lets the main looper run [ms] of real time. */
    fun launch(ms: Long = 500): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(ms) }

    /**
     * Runs the main looper for [ms] of real time, so that answers of the backend come in, and its clock at least
     * as far (on a slow machine the clock would lag, and the first click would fall in ThrottledClickListener's interval).
     */
    fun idle(ms: Long = 500) {
        // The loop below stops only when both conditions hold: this wall-clock deadline has
        // passed, and the looper clock has advanced by at least ms.
        val end = System.currentTimeMillis() + ms
        var clock = 0L
        do {
            // idleFor advances Robolectric's main looper clock by 10 ms and runs the tasks that
            // become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            clock += 10
            // The real sleep gives background threads time to deliver backend replies. With ms =
            // 500, the loop takes at least 50 steps.
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end || clock < ms)
    }
}
