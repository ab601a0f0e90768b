package com.zenrelin

import backend.Backend
import org.junit.rules.ExternalResource
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** Runs the backend stand-in and points the app's INTERNAL_BASE_URL at it. */
class AppRule : ExternalResource() {

    val backend = Backend()

    override fun before() {
        val url = backend.start()
        loadKoinModules(module(override = true) { single(named("INTERNAL_BASE_URL")) { url } })
    }

    override fun after() = backend.shutdown()
}
