/*
 * Sends one fixed text command to the device once connected and finishes on the first write
 * acknowledgement. onConnected writes the command's bytes through communicator.writeCharacteristic
 * with the profile's systemIdCharacteristic and serviceUuid, and a thrown exception cleans up and
 * reports WRITE_FAILED. onWriteSuccess then disconnects, unregisters and passes the command string
 * to the listener.
 */
package com.zenrelin.commonBle.bluetooth.operation

import android.content.Context
import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.commonBle.bluetooth.provider.BluetoothGattCharacteristicData
import com.zenrelin.commonBle.bluetooth.provider.ZiipBluetoothService
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog
import app.logging.Logger

class CommandSenderOperation(
    context: Context,
    service: ZiipBluetoothService,
    listener: UpdateFirmwareDialog
) : ZiipBluetoothOperation(context, service, listener) {

    private val command = "fr"

    override fun onConnected() {
        Logger.forest.info("CommandSender: Sending command '$command'")
        try {
            communicator.writeCharacteristic(
                communicator.profile.systemIdCharacteristic,
                communicator.profile.serviceUuid,
                command.toByteArray()
            )
        } catch (t: Exception) {
            Logger.forest.error(t, "CommandSender: Send failed")
            disconnectAndUnregister()
            listener.onBluetoothError(ZiipBluetoothError.WRITE_FAILED)
        }
    }

    override fun onWriteSuccess(data: BluetoothGattCharacteristicData) {
        disconnectAndUnregister()
        listener.onCommand(command)
    }
}
