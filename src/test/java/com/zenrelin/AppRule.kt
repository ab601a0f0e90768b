package com.zenrelin

import android.os.Looper
import backend.Backend
import com.zenrelin.android.MainActivity
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the backend stand-in, points the app's INTERNAL_BASE_URL at it and launches the launcher Activity. */
class AppRule : ExternalResource() {

    val backend = Backend()

    override fun before() {
        val url = backend.start()
        loadKoinModules(module(override = true) { single(named("INTERNAL_BASE_URL")) { url } })
    }

    override fun after() = backend.shutdown()

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
