/*
 * Answers every sendTreatment with a WRITE_FAILED error after the inherited 1000 ms delay;
 * device-info reads and commands keep the base class's no-op behaviour.
 */
package com.zenrelin.commonBle.bluetooth.provider

import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import bluetooth.BluetoothCallback
import io.reactivex.Scheduler

internal class FailSyncProvider(scheduler: Scheduler): BaseProvider(scheduler) {
    override fun sendTreatment(treatment: TreatmentRepoModel, listener: BluetoothCallback) = 
            runWithTimeout { listener.onBluetoothError(ZiipBluetoothError.WRITE_FAILED) }
}
