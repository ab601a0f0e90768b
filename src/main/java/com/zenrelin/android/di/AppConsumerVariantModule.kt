/*
 * Declares an empty Koin module, so loading it registers no definitions.
 */
package com.zenrelin.android.di

import org.koin.dsl.module

val appConsumerVariantModule = module { }
