/*
 * Forwards each device request unchanged to the injected BluetoothProvider, so screens depend only
 * on this class. It keeps no state, so any required call order is the provider's.
 */
package bluetooth

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog

/**
 * What screens inject to talk to the device; hands each request to the provider bound in
 * bleModule.
 */
class BluetoothProxy(private val provider: BluetoothProvider) {

    fun writeTreatment(treatment: TreatmentRepoModel, listener: BluetoothCallback) =
        provider.syncTreatment(treatment, listener)

    fun fetchDeviceInfo(fragment: CheckFirmwareVersionFragment) = provider.readDeviceInfo(fragment)

    /** Sends the command that puts the device into update mode. */
    fun updateFirmware(dialog: UpdateFirmwareDialog) = provider.sendCommand(dialog)

    fun sendFirmware(firmwareFilePath: String, listener: BluetoothCallback) =
        provider.writeFirmware(firmwareFilePath, listener)

    /**
     * Passes the stop on to the provider; this class holds nothing of its own to release.
     */
    fun stop() = provider.stop()
}
