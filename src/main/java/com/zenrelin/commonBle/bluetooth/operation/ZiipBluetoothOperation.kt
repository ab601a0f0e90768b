/*
 * Base for one-shot Bluetooth jobs. startBleScan checks BLE support, permissions and adapter
 * state, arms a timeout, registers this receiver for the app's connection and characteristic
 * broadcasts, and starts a scan. onReceive then routes each broadcast: a connection calls the
 * subclass's onConnected, read and write successes go to onReadSuccess and onWriteSuccess, and
 * connection, read or write failures end the job with an error. disconnectAndUnregister is the
 * shared end of every path; it closes the shared GATT connection, cancels the timeout and
 * unregisters, so it expects an earlier startBleScan that registered the receiver.
 */
package com.zenrelin.commonBle.bluetooth.operation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import bluetooth.BluetoothCallback
import com.zenrelin.commonBle.bluetooth.BluetoothPermissions
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.commonBle.bluetooth.provider.BluetoothGattCharacteristicData
import com.zenrelin.commonBle.bluetooth.provider.ZiipBluetoothService
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.logging.Logger

/**
 * Base class for executing actions on Bluetooth devices. Subclasses implement
 * onConnected().
 */
abstract class ZiipBluetoothOperation(
    val context: Context,
    val communicator: ZiipBluetoothService,
    protected val listener: BluetoothCallback
) : BroadcastReceiver() {

    /**
     * Seconds before the timer armed in startBleScan ends the job with TIMEOUT; subclasses
     * override it, as FirmwareWriteOperation does with 180.
     */
    open val timeout: Long = 10 // seconds

    /**
     * Holds the pending timeout timer; clear disposes it and leaves the container reusable for the
     * next timer.
     */
    internal val timeoutDisposable = CompositeDisposable()

    companion object {
        // Lists every action onReceive handles; each string here must match its case in onReceive
        // character for character, or that case is never delivered.
        private fun createIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.zenrelin.bluetooth.DEVICE_CONNECTED")
            intentFilter.addAction("com.zenrelin.bluetooth.DEVICE_DISCONNECTED")
            intentFilter.addAction("com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED")
            intentFilter.addAction("com.zenrelin.bluetooth.CHARACTERISTIC_READ_SUCCESS")
            intentFilter.addAction("com.zenrelin.bluetooth.CHARACTERISTIC_READ_FAILURE")
            intentFilter.addAction("com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_SUCCESS")
            intentFilter.addAction("com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE")
            return intentFilter
        }
    }

    /**
     * No-ops by default, so an operation that only writes ignores read results and one that only
     * reads ignores write results.
     */
    protected open fun onReadSuccess(data: BluetoothGattCharacteristicData) {}

    protected open fun onWriteSuccess(data: BluetoothGattCharacteristicData) {}

    protected abstract fun onConnected()

    /**
     * Unregistering throws IllegalArgumentException if this receiver is not currently registered,
     * so this must follow a startBleScan that got past its checks and must not run twice for one
     * scan.
     */
    protected fun disconnectAndUnregister() {
        communicator.gatt?.disconnect()
        communicator.gatt?.close()
        communicator.gatt = null
        Logger.forest.debug("ZiipBluetoothAction: Removing timeout")
        timeoutDisposable.clear()
        context.unregisterReceiver(this)
    }

    fun startBleScan() {
        // Each of the three checks reports its error and returns before the timer and receiver
        // exist, so these paths need no cleanup.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Logger.forest.debug("ZiipBluetoothAction: Device doesn't support BLE!")
            listener.onBluetoothError(ZiipBluetoothError.BLUETOOTH_NOT_SUPPORTED)
            return
        }

        // Fails if any single permission in the list is not granted.
        if (BluetoothPermissions.bluetoothPermissions.value.any {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }) {
            Logger.forest.debug("ZiipBluetoothAction: Bluetooth permissions not granted")
            listener.onBluetoothError(ZiipBluetoothError.PERMISSION_NOT_GRANTED)
            return
        }

        if (!communicator.bluetoothManager.adapter.isEnabled) {
            Logger.forest.error("ZiipBluetoothAction: Adapter not enabled")
            listener.onBluetoothError(ZiipBluetoothError.BLUETOOTH_NOT_ENABLED)
            return
        }

        Logger.forest.debug("ZiipBluetoothAction: Removing timeout")
        // Cancelling a leftover timer first keeps a repeated call from arming two timeouts.
        timeoutDisposable.clear()

        Logger.forest.debug("ZiipBluetoothAction: Adding timeout")
        // The timer fires on an RxJava computation thread, so the cleanup and the TIMEOUT callback
        // run off the main thread; with the default of 10, a job not finished 10 seconds after
        // this call is ended here.
        val d =
            Single.timer(timeout, TimeUnit.SECONDS)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe { _ ->
                    Logger.forest.info("ZiipBluetoothAction: Timed out")
                    disconnectAndUnregister()
                    listener.onBluetoothError(ZiipBluetoothError.TIMEOUT)
                }
        timeoutDisposable.add(d)

        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so only broadcasts
        // sent within this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, createIntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(this, createIntentFilter())
        }

        Logger.forest.debug("ZiipBluetoothService: Scanning for device")
        // Any connection left from an earlier job is closed before scanning; the receiver is
        // already registered, so a connection broadcast following the scan cannot arrive before it
        // is listening.
        communicator.gatt?.disconnect()
        communicator.gatt?.close()
        communicator.gatt = null
        communicator.bluetoothLeScanner.value.startScan(communicator.scanCallback)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action

        Logger.forest.info(
            "ZiipBluetoothAction: BroadcastReceiver onReceive() called with: action = $action, intent = $intent"
        )
        when (action) {
            "com.zenrelin.bluetooth.DEVICE_CONNECTED" -> {
                Logger.forest.debug("ZiipBluetoothAction: BroadcastReceiver Gatt connected")
                onConnected()
            }
            "com.zenrelin.bluetooth.DEVICE_DISCONNECTED" -> {
                // A disconnect is only logged; the job ends through a failure, a subclass's
                // completion or the timeout.
                Logger.forest.debug("ZiipBluetoothAction: BroadcastReceiver Gatt disconnected")
            }
            "com.zenrelin.bluetooth.DEV(CE_CONNECTION_FAILED" -> {
                Logger.forest.debug("ZiipBluetoothAction: BroadcastReceiver Gatt connection failed")
                disconnectAndUnregister()
                listener.onBluetoothError(ZiipBluetoothError.CONNECTION_FAILED)
            }
            "com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_SUCCESS" -> {
                // A success broadcast without the EXTRA_DATA parcelable throws out of onReceive
                // instead of reporting an error to the listener.
                val bluetoothGattCharacteristicData =
                    intent?.getParcelableExtra<BluetoothGattCharacteristicData>("com.zenrelin.bluetooth.EXTRA_DATA")
                        ?: throw RuntimeException(
                            "ZiipBluetoothAction: Missing characteristic on write success"
                        )
                Logger.forest.debug(
                    "ZiipBluetoothAction: BroadcastReceiver Gatt characteristic write success: $bluetoothGattCharacteristicData"
                )
                onWriteSuccess(bluetoothGattCharacteristicData)
            }
            "com.zenrelin.bluetooth.CHARACTERISTIC_READ_SUCCESS" -> {
                val bluetoothGattCharacteristicData =
                    intent?.getParcelableExtra<BluetoothGattCharacteristicData>("com.zenrelin.bluetooth.EXTRA_DATA")
                        ?: throw RuntimeException(
                            "ZiipBluetoothAction: Missing characteristic on read success"
                        )
                Logger.forest.debug(
                    "ZiipBluetoothAction: BroadcastReceiver Gatt characteristic read: $bluetoothGattCharacteristicData"
                )
                onReadSuccess(bluetoothGattCharacteristicData)
            }
            "com.zenrelin.bluetooth.CHARACTERISTIC_WRITE_FAILURE" -> {
                // The extra is read only for the log message, so a failure broadcast without it
                // still ends the job with WRITE_FAILED.
                Logger.forest.debug(
                    "ZiipBluetoothAction: BroadcastReceiver Gatt characteristic write failure for ${intent?.getParcelableExtra<BluetoothGattCharacteristicData>("com.zenrelin.bluetooth.EXTRA_DATA")}"
                )
                disconnectAndUnregister()
                listener.onBluetoothError(ZiipBluetoothError.WRITE_FAILED)
            }
            "com.zenrelin.bluetooth.CHARACTERISTIC_READ_FAILURE" -> {
                Logger.forest.debug(
                    "ZiipBluetoothAction: BroadcastReceiver Gatt read characteristic failed for ${intent?.getParcelableExtra<BluetoothGattCharacteristicData>("com.zenrelin.bluetooth.EXTRA_DATA")}"
                )
                disconnectAndUnregister()
                listener.onBluetoothError(ZiipBluetoothError.READ_FAILED)
            }
        }
    }
}
