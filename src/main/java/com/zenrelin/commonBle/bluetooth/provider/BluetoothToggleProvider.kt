/*
 * Answers each of its three calls with success after the inherited 1000 ms delay: it reports the
 * treatment as synced, clears the fragment's update-in-progress flag, and calls the dialog's
 * success handler.
 */
package com.zenrelin.commonBle.bluetooth.provider

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog
import bluetooth.BluetoothCallback
import io.reactivex.Scheduler

internal class BluetoothToggleProvider(scheduler: Scheduler): BaseProvider(scheduler) {

    override fun sendTreatment(treatment: TreatmentRepoModel, listener: BluetoothCallback) =
            runWithTimeout { listener.onTreatmentSynced(treatment) }

    override fun readDeviceInfo(fragment: CheckFirmwareVersionFragment) =
        runWithTimeout { fragment.updateInProgess = false }

    override fun sendCommand(dialog: UpdateFirmwareDialog) =
            runWithTimeout { dialog.onUpdateSuccess() }
}
