/*
 * Handles a HUD switch by saving its new state in the user's local source, optionally sending an
 * analytics event, and then restarting the autoplay countdown. Mode 0 handles subtitles and every
 * other mode handles autoplay, with otherwise identical steps. The path runs from the HUD's
 * listener, cast to PlaybackFragment, to its view model, to the user repository cast to
 * UserRepositoryImpl.
 */
package com.zenrelin.treatment.playback.view

import android.view.View
import com.google.android.gms.internal.play_billing.F_2
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.treatment.playback.PlaybackFragment
import toggle.OnCheckedChangeListener

/** Stores the HUD's subtitles (mode 0) or autoplay (other modes) toggle and tracks the change. */
class HudCheckedChangeListener(
    val hud: HudView,
    val mode: Int
) : OnCheckedChangeListener {

    override fun onToggled(
        v: View,
        isChecked: Boolean,
    ) {
        when (mode) {
            0 -> when {
                // With no HUD listener, the toggle is neither saved nor tracked, and the countdown
                // is left alone.
                hud.listener != null -> {

                    (hud.listener as PlaybackFragment)?.viewModel?.let {
                        val userLocalSource = (it.userRepository as UserRepositoryImpl).localSource

                        val editor = F_2.g(userLocalSource)
                        // The flag is written and committed before the treatment check, so it is
                        // saved even when no treatment is loaded and no event is sent.
                        editor.putBoolean(userLocalSource.keys().subtitlesKey(), isChecked)
                        editor.commit()

                        // Without a current treatment, the analytics event is skipped, but the
                        // countdown below still restarts.
                        if (it.state.treatment != null) {
                            val currentTreatment = it.state.treatment
                            if (currentTreatment != null) {
                                val planResponse = (it.userRepository as UserRepositoryImpl)?.currentTreatmentPlan()
                                // The plan is attached only if its target day still lists this
                                // treatment among its remaining treatments. A treatment played
                                // outside the plan, or already removed from that list, is reported
                                // without plan fields.
                                val currentPlan = planResponse?.let { plan ->
                                    if (plan.targetDay?.remainingTreatments?.contains(currentTreatment.id) == true) {
                                        plan
                                    } else {
                                        null
                                    }
                                }
                                val planId = currentPlan?.id
                                val planName = currentPlan?.name
                                // The event name includes the new state, for example "Video -
                                // Subtitles - On" when checked and "Video - Subtitles - Off" when
                                // unchecked.
                                it.analytics.trackWithMap(
                                    eventName = "Video - Subtitles - ${if (isChecked) "On" else "Off"}",
                                    properties = mutableMapOf(
                                        "Treatment ID" to currentTreatment.id,
                                        "Treatment Name" to currentTreatment.name,
                                    ).apply {

                                        // A null or empty plan id or name is left out of the map,
                                        // so the event is never sent with blank plan properties.
                                        if (!planId.isNullOrEmpty()) {
                                            put("Plan ID", planId)
                                        }
                                        if (!planName.isNullOrEmpty()) {
                                            put("Plan Name", planName)
                                        }
                                    }
                                )
                            }
                        }

                        // Cancelling comes before scheduling, so each toggle restarts the autoplay
                        // countdown instead of leaving an earlier one in place.
                        it.cancelAutoplayCountdown()
                        it.scheduleAutoplayCountdown()
                    }
                }

                else -> Unit
            }

            else -> when {
                // This branch mirrors mode 0 but stores the flag under the autoplay key and sends
                // "Video - Autoplay - On/Off" events.
                hud.listener != null -> {

                    (hud.listener as PlaybackFragment)?.viewModel?.let {
                        val userLocalSource = (it.userRepository as UserRepositoryImpl).localSource

                        val editor = F_2.g(userLocalSource)
                        editor.putBoolean(userLocalSource.keys().autoplayKey(), isChecked)
                        editor.commit()

                        if (it.state.treatment != null) {
                            val currentTreatment = it.state.treatment
                            if (currentTreatment != null) {
                                val planResponse = (it.userRepository as UserRepositoryImpl)?.currentTreatmentPlan()
                                val currentPlan = planResponse?.let { plan ->
                                    if (plan.targetDay?.remainingTreatments?.contains(currentTreatment.id) == true) {
                                        plan
                                    } else {
                                        null
                                    }
                                }
                                val planId = currentPlan?.id
                                val planName = currentPlan?.name
                                it.analytics.trackWithMap(
                                    eventName = "Video - Autoplay - ${if (isChecked) "On" else "Off"}",
                                    properties = mutableMapOf(
                                        "Treatment ID" to currentTreatment.id,
                                        "Treatment Name" to currentTreatment.name,
                                    ).apply {

                                        if (!planId.isNullOrEmpty()) {
                                            put("Plan ID", planId)
                                        }
                                        if (!planName.isNullOrEmpty()) {
                                            put("Plan Name", planName)
                                        }
                                    }
                                )
                            }
                        }
                        // As in mode 0, the countdown is restarted whether or not an event was
                        // sent.
                        it.cancelAutoplayCountdown()
                        it.scheduleAutoplayCountdown()
                    }
                }

                else -> Unit
            }
        }
    }

}
