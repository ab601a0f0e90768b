/*
 * Plays a plan treatment through the real app and checks the heads-up controls and the countdown
 * at the end of the video. The test first starts plan p1 through the repository. It then edits the
 * backend user's first plan day in place so that day counts as finished today, which leaves t2
 * after t1 on the current day. Only then does it launch, open t1's detail and start it. The
 * assertions read the playback fragment's view model state and its player, polling until the HUD
 * is up.
 */
package com.zenrelin.playback

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.treatment.playback.PlaybackFragment
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.treatment.playback.PlaybackViewModel.SyncState
import device.ZiipDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.ZonedDateTime

/** The HUD over a playing treatment, and the autoplay countdown to the plan day's next treatment. */
@RunWith(RobolectricTestRunner::class)
class PlaybackHudTest {

    @get:Rule
    val app = AppRule()

    /** Glow Week with day 1 done today: the plan day is day 2, Glow (t1) then t2. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun hudControlsDriveThePlayerAndTheVideosEndCountsDownToThePlanDaysNextTreatment() {
        app.logIn()
        ZiipDevice().install()
        // blockingLast waits for the start-plan stream to end, so the backend has stored the plan
        // before its days are edited below.
        GlobalContext.get().get<TreatmentPlanRepositoryImpl>().setTreatmentPlan("p1", ZonedDateTime.now()).blockingLast()
        // The casts follow the backend's nested map shape. The edits change those maps in place
        // rather than replacing them, so the app reads them on launch.
        val day1 = ((app.backend.users["ann@example.com"]!!["treatment_plan"] as Map<String, Any?>)["days"] as List<MutableMap<String, Any?>>)[0]
        (day1["remaining"] as MutableList<String>).clear()
        day1["completions"] = listOf(mapOf("treatment_id" to "t1", "name" to "Glow", "time" to Instant.now().toString()))
        // The app is launched only after the edits, so its first load already sees day 1 as done.
        val activity = app.launch(1500).get()
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        navHost.navController.navigate(R.id.action_treatmentsFragment_to_treatmentFragment, bundleOf("treatment_id" to "t1"))
        app.idle(1500)
        activity.findViewById<View>(R.id.btnTreatmentDetailStartTreatment).performClick()
        app.idle(300)
        val playback = navHost.childFragmentManager.primaryNavigationFragment as PlaybackFragment
        val model = playback.viewModel
        // Synced, the HUD shows for three seconds over the playing video: pause and play drive the player.
        repeat(150) { if (model.state.overlayMode != OverlayMode.HUD) app.idle(50) }
        assertEquals(SyncState.SYNCED, model.state.syncState)
        // With day 1 completed, t2 is the only treatment left after t1 on the current plan day.
        assertEquals(listOf("t2"), model.state.remainingTreatments!!.map { it.id })
        activity.findViewById<View>(R.id.btnHudViewPause).performClick()
        app.idle(100)
        assertFalse(playback.player.isPlaying)
        assertTrue(activity.findViewById<View>(R.id.btnHudViewPlay).isShown)
        activity.findViewById<View>(R.id.btnHudViewPlay).performClick()
        app.idle(100)
        assertTrue(playback.player.isPlaying)
        // The subtitles control switches the subtitles over the video on or off.
        val subtitles = model.state.isSubtitlesEnabled
        // The tap goes to the checkable container inside the subtitles control. Afterwards both
        // the model flag and the subtitles container's visibility must have flipped from their
        // earlier value.
        activity.findViewById<View>(R.id.ccbHudViewSubtitles).findViewById<View>(R.id.ccbCheckableContainer).performClick()
        app.idle(100)
        assertEquals(!subtitles, model.state.isSubtitlesEnabled)
        assertEquals(!subtitles, activity.findViewById<View>(R.id.vgHudViewSubtitlesContainer).visibility == View.VISIBLE)
        // At the end of the video the HUD counts down to the plan day's next treatment; Continue starts it.
        playback.player.seekTo(playback.player.duration - 300)
        app.idle(1500)
        assertEquals(OverlayMode.AUTOPLAY_COUNTDOWN, model.state.overlayMode)
        assertEquals(model.state.remainingTreatments!![0].name, activity.findViewById<TextView>(R.id.txtHudViewSegmentName).text.toString())
        // During the countdown the right control button is Continue. After it, the model holds t2
        // and the overlay is back in SYNC mode for that treatment.
        activity.findViewById<View>(R.id.btnHudViewRightControlButton).performClick()
        app.idle(300)
        assertEquals("t2", model.state.treatment!!.id)
        assertEquals(OverlayMode.SYNC, model.state.overlayMode)
    }
}
