package com.zenrelin.playback

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.net.ConnectivityLiveData
import com.zenrelin.AppRule
import com.zenrelin.data.treatment.model.client.TreatmentIntensity
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentTier
import com.zenrelin.treatment.playback.PlaybackViewModel
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.treatment.playback.PlaybackViewModel.SyncState
import device.ZiipDevice
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starting a treatment in the playback view model (built from the app's Koin graph: the
 * BluetoothProxy of bleModule, the user and treatment repositories) writes it to the device.
 * PlaybackFragment is not in the build yet, so the view model is driven directly.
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

    @Test
    fun startingATreatmentWritesItToTheDeviceAndThenLeavesTheSyncSheet() {
        device.install()
        val model = viewModel()
        model.startTreatment(treatment, isAutoplay = false, reportAsAutoplay = false)
        app.idle(300)
        assertEquals(SyncState.SYNCING, model.syncStateLiveData.value)
        assertEquals(OverlayMode.SYNC, model.overlayModeLiveData.value)
        app.idle(4000)
        // The waveform count, each waveform on its own characteristic, then the treatment number as text.
        assertArrayEquals(byteArrayOf(2), device.writesTo("1171").single())
        assertArrayEquals(ByteArray(16) { (it + 1).toByte() }, device.writesTo("1173").single())
        assertArrayEquals(ByteArray(16) { (-(it + 1)).toByte() }, device.writesTo("1174").single())
        assertArrayEquals("3".toByteArray() + ByteArray(7), device.writesTo("1170").single())
        // After the sync the HUD shows, and hides itself (IMMERSIVE) after its 3 s timeout.
        app.idle(2500)
        assertEquals(OverlayMode.IMMERSIVE, model.overlayModeLiveData.value)
    }

    @Test
    fun syncFailuresShowTheirSyncStates() {
        // Bluetooth switched off.
        device.install()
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
}
