/*
 * Answers each sendTreatment with a TIMEOUT error, delivered on the scheduler with no delay, so
 * the timeout is reported without any actual waiting.
 */
package com.zenrelin.commonBle.bluetooth.provider

import com.zenrelin.commonBle.bluetooth.ZiipBluetoothError
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import bluetooth.BluetoothCallback
import io.reactivex.Scheduler

internal class TimeoutProvider(scheduler: Scheduler): BaseProvider(scheduler) {
    override var timeoutMillis = 0L

    override fun sendTreatment(treatment: TreatmentRepoModel, listener: BluetoothCallback) =
            runWithTimeout { listener.onBluetoothError(ZiipBluetoothError.TIMEOUT) }
}
