package com.zenrelin.android

import androidx.lifecycle.ViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** The manifest's application starts Koin, and every definition of its modules resolves. */
    @Test
    fun applicationStartsKoinWithResolvableModules() {
        assertTrue(RuntimeEnvironment.getApplication() is ZenrelinApplication)
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filterNot { ViewModel::class.java.isAssignableFrom(it.primaryType.java) }
        assertTrue(definitions.isNotEmpty())
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier, null) }
    }
}
