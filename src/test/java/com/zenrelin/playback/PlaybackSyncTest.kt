package com.zenrelin.playback

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.net.ConnectivityLiveData
import android.view.View
import com.google.android.exoplayer2.C
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.treatment.playback.PlaybackFragment
import com.zenrelin.data.treatment.model.client.TreatmentIntensity
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentTier
import com.zenrelin.treatment.playback.PlaybackViewModel
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.treatment.playback.PlaybackViewModel.SyncState
import device.ZiipDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * Starting a treatment writes it to the device (the BluetoothProxy of bleModule) and then plays it:
 * through the app from the treatment detail's start button; the failing syncs on the view model
 * built from the app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackSyncTest {

    @get:Rule
    val app = AppRule()

    private val device = ZiipDevice()

    private val waveforms = listOf(
        "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16",
        "-1 -2 -3 -4 -5 -6 -7 -8 -9 -10 -11 -12 -13 -14 -15 -16",
    )

    private val treatment = TreatmentRepoModel(
        treatmentNumber = 3, waveforms = waveforms, description = "", duration = "6 min", id = "t1",
        name = "Glow", thumbnailDescription = "", intensity = TreatmentIntensity.MEDIUM,
        treatmentTier = TreatmentTier.FREE, supportedDevices = emptyList(),
    )

    @Before
    fun setUp() {
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error") }
        app.logIn()
    }

    private fun viewModel(): PlaybackViewModel = with(GlobalContext.get()) {
        PlaybackViewModel(
            SavedStateHandle(), get(), get(named("SCHEDULER_WORK")), get(named("SCHEDULER_COMPUTATION")),
            get(named("SCHEDULER_UI")), get(), get(), get(), get(), ConnectivityLiveData(RuntimeEnvironment.getApplication()),
        )
    }

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /** Treatment detail, start: playback syncs the treatment to the device, then shows the HUD over its video. */
    @Test
    fun startingATreatmentWritesItToTheDeviceAndThenPlaysItsVideo() {
        device.install()
        val activity = app.launch(1500).get()
        val nav = navHost(activity).navController
        nav.navigate(R.id.action_treatmentsFragment_to_treatmentFragment, bundleOf("treatment_id" to "t1"))
        app.idle(1500)
        activity.findViewById<View>(R.id.btnTreatmentDetailStartTreatment).performClick()
        app.idle(300)
        assertEquals(R.id.playbackFragment, nav.currentDestination!!.id)
        val playback = navHost(activity).childFragmentManager.primaryNavigationFragment as PlaybackFragment
        assertEquals(SyncState.SYNCING, playback.viewModel.state.syncState)
        assertTrue(activity.findViewById<View>(R.id.svPlaybackSyncOverlay).isShown)
        app.idle(4000)
        // The waveform count, each waveform on its own characteristic, then the treatment number as text.
        assertArrayEquals(byteArrayOf(2), device.writesTo("1171").single())
        assertArrayEquals(bytes("-63 -40 -17 6 29 52 75 98 -79 -56 -33 -10 13 36 59 82"), device.writesTo("1173").single())
        assertArrayEquals(bytes("-26 -3 20 43 66 89 -88 -65 -42 -19 4 27 50 73 96 -81"), device.writesTo("1174").single())
        assertArrayEquals("1".toByteArray() + ByteArray(7), device.writesTo("1170").single())
        // Synced: the sync sheet gives way to the player, which plays the treatment's video with its
        // subtitles (a text track) from the backend's file host; while it plays the HUD hides (IMMERSIVE).
        app.idle(2000)
        assertEquals(SyncState.SYNCED, playback.viewModel.state.syncState)
        assertEquals("/videos/t1.mpd", playback.player.currentMediaItem!!.localConfiguration!!.uri.path)
        assertEquals("/videos/t1.srt", playback.viewModel.state.subtitlesUrl!!.path)
        assertTrue(playback.player.isPlaying)
        assertTrue(playback.player.currentTracks.containsType(C.TRACK_TYPE_TEXT))
        assertEquals(OverlayMode.IMMERSIVE, playback.viewModel.state.overlayMode)
    }

    private fun bytes(waveform: String) = waveform.split(" ").map { it.toByte() }.toByteArray()

    @Test
    fun syncFailuresShowTheirSyncStates() {
        device.install()
        // A waveform of 15 values can't be sent.
        val malformed = viewModel()
        malformed.startTreatment(treatment.copy(waveforms = listOf(waveforms[0].substringBeforeLast(" "))), isAutoplay = false, reportAsAutoplay = false)
        app.idle(2500)
        assertEquals(SyncState.FAILED, malformed.syncStateLiveData.value)

        // Bluetooth switched off.
        val adapter = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(false)
        val model = viewModel()
        model.startTreatment(treatment, isAutoplay = false, reportAsAutoplay = false)
        app.idle(500)
        assertEquals(SyncState.BLE_DISABLED, model.syncStateLiveData.value)

        // Permissions withdrawn: asked for before the adapter is looked at.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val again = viewModel()
        again.startTreatment(treatment, isAutoplay = false, reportAsAutoplay = false)
        app.idle(500)
        assertEquals(SyncState.NEED_PERMISSIONS, again.syncStateLiveData.value)
        assertEquals(emptyList<ByteArray>(), device.writes.map { it.second })
    }

    /** A network lost and another one found before the main looper runs: the state stays connected. */
    @Test
    fun switchingNetworksStaysConnected() {
        val connectivity = GlobalContext.get().get<ConnectivityLiveData>()
        connectivity.observeForever { }
        val (wifi, cellular) = ShadowNetwork.newInstance(1) to ShadowNetwork.newInstance(2)
        connectivity.networkCallback.onAvailable(wifi)
        app.idle(100)
        connectivity.networkCallback.onLost(wifi)
        connectivity.networkCallback.onAvailable(cellular)
        app.idle(100)
        assertEquals(true, connectivity.value)
    }
}
