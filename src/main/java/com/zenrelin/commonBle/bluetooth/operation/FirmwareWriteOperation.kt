/*
 * Starts a firmware update on the connected device by handing its BluetoothDevice, looked up from
 * the stored address, to a FirmwareUpdater with an empty callback. Any Throwable raised while
 * starting, errors included, disconnects, unregisters and reports WRITE_FAILED. The timeout is
 * raised to 180 seconds from the base 10.
 */
package com.zenrelin.commonBle.bluetooth.operation

import android.content.Context
import bluetooth.BluetoothCallback
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.commonBle.bluetooth.provider.ZiipBluetoothService
import firmware.FirmwareUpdater
import app.logging.Logger

class FirmwareWriteOperation(
    context: Context,
    service: ZiipBluetoothService,
    listener: BluetoothCallback,
    val firmwareUrl: String?
) : ZiipBluetoothOperation(context, service, listener) {

    override val timeout = 180L

    override fun onConnected() {
        try {
            val firmwareUpdater = FirmwareUpdater(context)
            val btDevice =
                communicator.bluetoothManager.adapter.getRemoteDevice(communicator.deviceAddress)

            firmwareUpdater.start(btDevice, {})
        } catch (t: Throwable) {
            Logger.forest.error(t, "Writing firmware failed")
            disconnectAndUnregister()
            listener.onBluetoothError(ZiipBluetoothError.WRITE_FAILED)
        }
    }
}
