/*
 * Each treatment method's default calls the other, so an implementation that overrides neither
 * recurses until the stack overflows. writeFirmware and subscribe default to doing nothing.
 * readDeviceInfo and sendCommand take a specific fragment or dialog as their listener, not a
 * BluetoothCallback.
 */
package bluetooth

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog

/**
 * What talks to the device: ZiipBluetoothProvider for the real one, BaseProvider's subclasses for
 * tests. syncTreatment and sendTreatment are one call under two names; an implementation
 * overrides one of them.
 */
interface BluetoothProvider {
    fun syncTreatment(treatment: TreatmentRepoModel, actionListener: BluetoothCallback) {
        sendTreatment(treatment, actionListener)
    }

    fun sendTreatment(treatment: TreatmentRepoModel, listener: BluetoothCallback) {
        syncTreatment(treatment, listener)
    }

    fun writeFirmware(binFile: String, listener: BluetoothCallback) {}

    fun subscribe(deviceAddress: String, listener: BluetoothCallback) {}

    fun readDeviceInfo(listener: CheckFirmwareVersionFragment)

    fun sendCommand(listener: UpdateFirmwareDialog)

    fun stop()
}
