package com.zenrelin.commonBle.di

import android.content.Context
import ble.ProviderBase
import com.zenrelin.commonBle.bluetooth.BluetoothProvider
import com.zenrelin.commonBle.bluetooth.provider.BluetoothToggleProvider
import com.zenrelin.commonBle.bluetooth.provider.ContextProvider
import com.zenrelin.commonBle.bluetooth.provider.ContextSchedulerProvider
import com.zenrelin.commonBle.bluetooth.provider.SchedulerProvider
import com.zenrelin.commonBle.bluetooth.provider.SchedulerWorkProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import scheduling.Scheduler

val bleModule = module {
    single { ProviderBase(get<BluetoothProvider>()) }
    // BluetoothProvider resolves to the ContextProvider singleton, so ProviderBase and
    // ContextProvider users share one instance.
    single<BluetoothProvider> { get<ContextProvider>() }
    // These providers share the Scheduler qualified "SCHEDULER_WORK"; Koin fails at resolution if
    // that name is unregistered.
    single { BluetoothToggleProvider(androidContext(), get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { SchedulerProvider(get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { ContextSchedulerProvider(get<Context>(), get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { SchedulerWorkProvider(get<Scheduler>(named("SCHEDULER_WORK"))) }
    single { ContextProvider(get<Context>()) }
}
