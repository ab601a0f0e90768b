/*
 * Starts the application under Robolectric without the rule's backend and resolves every
 * non-ViewModel definition in Koin. A definition whose dependencies cannot be satisfied therefore
 * fails this test.
 */
package com.zenrelin.android

import android.Manifest
import androidx.lifecycle.ViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * instanceRegistry is an internal Koin API, hence the opt-in.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The manifest's application starts Koin, and every definition of its modules resolves. */
    @Test
    fun applicationStartsKoinWithResolvableModules() {
        assertTrue(RuntimeEnvironment.getApplication() is ZenrelinApplication)
        // An installed app holds its manifest's normal permissions; Robolectric grants none by
        // itself, and RevenueCat's Purchases checks INTERNET when it is configured.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        val koin = GlobalContext.get()
        // distinct collapses registry entries that point to the same definition, so each one is
        // resolved once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filterNot { ViewModel::class.java.isAssignableFrom(it.primaryType.java) }
        // Keeps the test from passing vacuously when no modules were loaded.
        assertTrue(definitions.isNotEmpty())
        // Resolves by each definition's own type and qualifier. Any exception thrown while
        // creating it or its dependencies fails the test.
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier, null) }
    }
}
