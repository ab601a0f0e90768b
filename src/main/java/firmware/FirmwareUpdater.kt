/*
 * Entry point for sending firmware to a Bluetooth device. Its start always throws
 * UnsupportedOperationException, with the device's address in the message.
 */
package firmware

import android.bluetooth.BluetoothDevice
import android.content.Context

/**
 * Transfers a firmware image to the device. The transfer protocol is not part of this tree, so
 * start throws; FirmwareWriteOperation reports that as WRITE_FAILED.
 */
class FirmwareUpdater(private val context: Context) {

    /**
     * Callers must expect the exception, because onComplete is never reached.
     */
    fun start(device: BluetoothDevice, onComplete: () -> Unit) {
        throw UnsupportedOperationException("Firmware transfer to ${device.address} is not available in this build")
    }
}
