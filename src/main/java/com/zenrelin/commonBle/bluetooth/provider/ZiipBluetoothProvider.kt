/*
 * Implements BluetoothProvider by wrapping each request in an operation object and starting that
 * operation with a BLE scan. The requests are a firmware write, a treatment sync, a device info
 * read and a command send. Every operation gets the same ZiipBluetoothService, so they share its
 * connection state. Only the most recently started operation is tracked. A new request is turned
 * away while that operation still holds pending timeout disposables.
 */
package com.zenrelin.commonBle.bluetooth.provider

import android.content.Context
import bluetooth.BluetoothCallback
import bluetooth.BluetoothProvider
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.commonBle.bluetooth.operation.CommandSenderOperation
import com.zenrelin.commonBle.bluetooth.operation.BluetoothReadWriteOperation
import com.zenrelin.commonBle.bluetooth.operation.FirmwareWriteOperation
import com.zenrelin.commonBle.bluetooth.operation.ZiipBluetoothOperation
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog
import io.reactivex.disposables.CompositeDisposable

class ZiipBluetoothProvider(
    private val context: Context
): BluetoothProvider {

    /**
     * One service instance is created per provider and handed to every operation, so operations
     * share its device address and GATT connection.
     */
    private val bluetoothService = ZiipBluetoothService(context)

    /**
     * This field is never cleared. After an operation finishes, it stays here until the next
     * request replaces it, and only its timeout disposables decide whether a new request may
     * start.
     */
    private var activeOperation: ZiipBluetoothOperation? = null

    override fun writeFirmware(
        binFile: String,
        listener: BluetoothCallback
    ) {
        enqueueOperation(
                FirmwareWriteOperation(context, bluetoothService, listener, binFile), listener
        )
    }

    override fun syncTreatment(treatment: TreatmentRepoModel, actionListener: BluetoothCallback) {
        enqueueOperation(
                BluetoothReadWriteOperation(context, bluetoothService, actionListener, treatment), actionListener
        )
    }

    /**
     * The fragment serves as both the operation's listener and the error callback, so it must be
     * usable as a BluetoothCallback.
     */
    override fun readDeviceInfo(listener: CheckFirmwareVersionFragment) {
        enqueueOperation(
            BluetoothReadWriteOperation(context, bluetoothService, listener), listener
        )
    }

    override fun sendCommand(listener: UpdateFirmwareDialog) {
        enqueueOperation(
            CommandSenderOperation(context, bluetoothService, listener), listener
        )
    }

    private fun enqueueOperation(
        operation: ZiipBluetoothOperation,
        listener: BluetoothCallback
    ) {
        activeOperation?.let { current ->
            // Count the pending disposables of the running operation; none once it is disposed.
            val disposables = current.timeoutDisposable
            // pending stays 0 when the composite is already disposed, so a finished operation
            // never blocks a new one.
            var pending = 0
            if (!disposables.isDisposed) {
                // The composite is checked again under its own lock because it can be disposed
                // between the first check and size(). For example, one scheduled timeout gives
                // size 1 and the request is rejected, while a disposed composite gives 0 and the
                // request is accepted.
                synchronized(disposables) {
                    if (!disposables.isDisposed) {
                        val resources: CompositeDisposable? = disposables
                        if (resources != null) {
                            pending = resources.size()
                        }
                    }
                }
            }
            if (pending > 0) {
                listener.onBluetoothError(
                    ZiipBluetoothError.OPERATION_IN_PROGRESS
                )
                // The rejected operation is never started, and the running one keeps its place.
                return
            }
        }
        // The new operation is recorded before its scan starts, so any request made from inside
        // the scan sees it as active.
        activeOperation = operation
        operation.startBleScan()
    }

    override fun stop() {
        // Does nothing.
    }

}
