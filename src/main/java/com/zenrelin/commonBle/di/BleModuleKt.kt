/*
 * Koin module that registers Bluetooth providers as singletons, each built on first lookup. Four
 * providers need the Scheduler bound under SCHEDULER_WORK and ZiipBluetoothProvider needs a
 * Context, so another loaded module must supply both.
 */
package com.zenrelin.commonBle.di

import android.content.Context
import bluetooth.BluetoothProvider
import bluetooth.BluetoothProxy
import com.zenrelin.commonBle.bluetooth.provider.BluetoothToggleProvider
import com.zenrelin.commonBle.bluetooth.provider.FailSyncProvider
import com.zenrelin.commonBle.bluetooth.provider.SuccessProvider
import com.zenrelin.commonBle.bluetooth.provider.TimeoutProvider
import com.zenrelin.commonBle.bluetooth.provider.ZiipBluetoothProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module
import io.reactivex.Scheduler

val bleModule = module {
    // Koin resolves declarations on first request, so this may come before the BluetoothProvider
    // binding.
    single { BluetoothProxy(get<BluetoothProvider>()) }
    // BluetoothProvider resolves to the ZiipBluetoothProvider singleton, so BluetoothProxy and
    // ZiipBluetoothProvider users share one instance.
    single<BluetoothProvider> { get<ZiipBluetoothProvider>() }
    // Each lookup passes the qualifier, because a lookup without it would resolve an unnamed
    // Scheduler binding instead.
    single { BluetoothToggleProvider(get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { SuccessProvider(get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { FailSyncProvider(get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { TimeoutProvider(get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { ZiipBluetoothProvider(get<Context>()) }
}
