package com.zenrelin.commonBle.bluetooth.provider

import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.treatment.playback.PlaybackViewModel
import io.reactivex.Scheduler

internal class SuccessProvider(scheduler: Scheduler): BaseProvider(scheduler) {
    /**
     * Zero delay, but the sync callback is still delivered through the scheduler, never inline.
     */
    override var timeoutMillis = 0L

    override fun sendTreatment(treatment: TreatmentRepoModel, listener: PlaybackViewModel) {
        runWithTimeout { listener.onTreatmentSynced(treatment) }
    }
}
