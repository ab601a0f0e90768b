/*
 * Reports each sent treatment as synced with no delay; the callback still arrives asynchronously
 * on the scheduler, not inside sendTreatment.
 */
package com.zenrelin.commonBle.bluetooth.provider

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import bluetooth.BluetoothCallback
import io.reactivex.Scheduler

internal class SuccessProvider(scheduler: Scheduler): BaseProvider(scheduler) {
    override var timeoutMillis = 0L

    override fun sendTreatment(treatment: TreatmentRepoModel, listener: BluetoothCallback) {
        runWithTimeout { listener.onTreatmentSynced(treatment) }
    }
}
