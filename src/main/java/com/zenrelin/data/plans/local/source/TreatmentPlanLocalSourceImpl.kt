/*
 * Reads the last-shown completed treatment plan day modal info from SharedPreferences and exposes
 * it as an Observable of StateEvent. Reads go through observeValue under a single key. The lambda
 * re-reads that key from preferences and parses it. Scheduling and the remaining behaviour come
 * from delegating to LocalSourceDelegate2, which is built from the same preferences and
 * schedulers.
 */
package com.zenrelin.data.plans.local.source

import android.content.SharedPreferences
import com.zenrelin.common.local.source.delegate.LocalSourceDelegate
import com.zenrelin.common.local.source.delegate.LocalSourceDelegate2
import io.reactivex.Observable
import io.reactivex.Scheduler
import state.StateEvent
import java.util.Date

class TreatmentPlanLocalSourceImpl(
    val preferences: SharedPreferences,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : LocalSourceDelegate by LocalSourceDelegate2(preferences, subscribeScheduler, observeScheduler) {
    // Stored value is "<first> <number> <epoch millis>"; anything unparsable yields null
    fun lastShownCompletedTreatmentPlanDayModalInfoObservable(): Observable<StateEvent<Triple<String, Long, Date>?>> = observeValue(
        "KEY_LAST_SHOWN_COMPLETED_TREATMENT_PLAN_DAY_MODAL_INFO"
    ) { _, _ ->
        preferences.getString("KEY_LAST_SHOWN_COMPLETED_TREATMENT_PLAN_DAY_MODAL_INFO", "")?.trim()
            ?.takeIf { it.isNotEmpty() }?.split(Regex(" "))?.runCatching {
            // Fewer than three tokens or a non-numeric number throws, and runCatching turns that
            // into null. For example, "x 5 1000" gives ("x", 5, Date(1000)), and extra tokens are
            // ignored.
            Triple(this[0], this[1].toLong(), Date(this[2].toLong()))
        }?.getOrElse { null }
    }
}
