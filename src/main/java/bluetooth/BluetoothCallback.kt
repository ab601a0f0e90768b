/*
 * Only onDeviceInfo, onCommand and onDisconnected must be implemented; the rest do nothing by
 * default. onError accepts a null error, while onBluetoothError always passes one.
 */
package bluetooth

import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel

/**
 * Listener of a Bluetooth operation. Operations report errors through onBluetoothError; a
 * listener that overrides onError instead gets them there.
 */
interface BluetoothCallback {
    fun onBluetoothError(error: ZiipBluetoothError) = onError(error)

    fun onError(error: ZiipBluetoothError?) {}

    fun onDeviceInfo(deviceInfo: DeviceInfo)

    fun onTreatmentReceived(treatment: TreatmentRepoModel) {}

    fun onTreatmentSynced(treatment: TreatmentRepoModel) {}

    /** Percentage of the packets written or read so far, 0 to 100. */
    fun onProgress(progress: Double) {}

    fun onCommand(command: String)

    fun onDisconnected()
}
