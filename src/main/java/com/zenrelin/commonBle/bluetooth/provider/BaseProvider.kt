/*
 * Base for providers that answer BluetoothProvider calls with a scheduled callback. Subclasses
 * pass their reaction to runWithTimeout, which runs it after timeoutMillis on the injected
 * scheduler. The subscription is kept in disposables so that stop() can cancel every pending
 * callback.
 */
package com.zenrelin.commonBle.bluetooth.provider

import bluetooth.BluetoothCallback
import bluetooth.BluetoothProvider
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

internal abstract class BaseProvider(private val scheduler: Scheduler): BluetoothProvider {
    /**
     * Subclasses override this to change the delay. A value of 0 still delivers the callback
     * asynchronously on the scheduler.
     */
    protected open val timeoutMillis = 1000L
    private val disposables = CompositeDisposable()

    // Runs the function once timeoutMillis have passed
    protected fun runWithTimeout(function: () -> Unit) {
        val observer = Completable
                .complete()
                .delay(timeoutMillis, TimeUnit.MILLISECONDS)
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(function)
        // Once stop() has disposed the composite, RxJava disposes anything added later straight
        // away, so callbacks scheduled after stop() never run.
        disposables.add(observer)
    }

    final override fun subscribe(deviceAddress: String, listener: BluetoothCallback) { /* no op */ }

    final override fun stop() {
        disposables.dispose()
    }

    override fun readDeviceInfo(fragment: CheckFirmwareVersionFragment) { /* no op */ }

    override fun sendCommand(dialog: UpdateFirmwareDialog) { /* no op */ }
}
