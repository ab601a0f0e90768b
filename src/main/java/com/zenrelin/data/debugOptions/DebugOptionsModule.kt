/*
 * Provides one shared DebugOptionsStore instance to the whole app through Koin.
 */
package com.zenrelin.data.debugOptions

import org.koin.dsl.module

val debugOptionsModule = module {
    single { DebugOptionsStore() }
}
