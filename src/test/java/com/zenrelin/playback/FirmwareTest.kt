/*
 * Tests the firmware update screens with a simulated device installed and the app logged in.
 * openFirmwareCheck hosts the firmware navigation graph in a bare themed activity instead of going
 * through the main activity, and returns the graph's first screen. The click helper taps a view
 * and idles so the work the tap starts can finish. The tests then check the downloaded file, the
 * toast, the error dialog or the dialogs the check fragment adds. The last test follows the
 * install dialog into the update dialog and checks what was written to the device.
 */
package com.zenrelin.playback

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.ConfigArea
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.firmwareUpdate.CheckFirmwareVersionFragment
import com.zenrelin.firmwareUpdate.InstallFirmwareDialog
import com.zenrelin.firmwareUpdate.UpdateFirmwareDialog
import device.ZiipDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FirmwareTest {

    @get:Rule
    val app = AppRule()

    /**
     * Each test instance gets a fresh device, and install() must run before the graph opens so the
     * check can find it.
     */
    private val device = ZiipDevice()

    @Before
    fun setUp() {
        // Firebase Sessions binds its lifecycle service when an activity starts; Robolectric's bound
        // service has no binder, the client's send fails on a Firebase thread, and the crash
        // handlers the app installs (Mixpanel, then Crashlytics) end the VM. Errors are printed instead.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("uncaught in ${thread.name}: $error") }
        app.logIn()
    }

    /** Opens the firmware graph (Settings' firmware row leads there) and lets the config and download come in. */
    private fun openFirmwareCheck(): CheckFirmwareVersionFragment {
        // A plain AppCompatActivity is enough to host the graph. The theme is set before the host
        // fragment is added, so the graph's views inflate with the app theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val host = NavHostFragment.create(R.navigation.firmware_update_graph)
        // commitNow attaches the host synchronously, so after the idle its child manager holds the
        // start destination.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        app.idle(1500)
        // The cast fails if the graph's start destination is not the check fragment.
        return host.childFragmentManager.primaryNavigationFragment as CheckFirmwareVersionFragment
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<android.view.View>(id).performClick()
        // The long idle after each tap lets the device read, the fetch and any dialog finish
        // before the caller asserts.
        app.idle(2500)
    }

    @Test
    fun firmwareCheckReadsTheDeviceAndOffersTheNewerFirmware() {
        device.install()
        val check = openFirmwareCheck()
        check.click(R.id.btnCheckFirmwareVersion)
        // Compares the download byte for byte with the file the backend serves from the stubs
        // folder. This shows that a device on an older revision gets the served firmware
        // downloaded.
        assertTrue(check.downloadedFile!!.readBytes().contentEquals(java.io.File("stubs/backend/data/firmware/ziip2_fw_2.1.0.bin").readBytes()))
        assertTrue(check.childFragmentManager.findFragmentByTag("InstallFirmwareDialog") is InstallFirmwareDialog)
    }

    @Test
    fun firmwareCheckSaysUpToDateWhenTheDeviceRunsTheServedFirmware() {
        // The revision is set equal to the served version before install, so the device reports it
        // and no install dialog is added.
        device.firmwareRevision = "2.1.0"
        device.install()
        val check = openFirmwareCheck()
        check.click(R.id.btnCheckFirmwareVersion)
        assertEquals(check.getString(R.string.firmware_up_to_date), ShadowToast.getTextOfLatestToast())
        assertEquals(null, check.childFragmentManager.findFragmentByTag("InstallFirmwareDialog"))
    }

    @Test
    fun firmwareThatCannotBeDownloadedShowsTheError() {
        // The config names a firmware file that the file host does not have.
        app.backend.areas.add(0, ConfigArea(app.backend).apply { setCurrentFirmware("ziip2_fw_9.9.9.bin") }::handle)
        device.install()
        val check = openFirmwareCheck()
        val error = check.getString(R.string.error_fetching_firmware)
        // The error is already showing on opening, before any tap. Dismissing it means the dialog
        // checked after the tap is a new one raised by the tap.
        assertEquals(error, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        check.click(R.id.btnCheckFirmwareVersion)
        assertEquals(error, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The failed download never adds the install dialog.
        assertEquals(null, check.childFragmentManager.findFragmentByTag("InstallFirmwareDialog"))
    }

    @Test
    fun firmwareUpdatePutsTheDeviceIntoUpdateModeAndWritesTheFile() {
        device.install()
        val check = openFirmwareCheck()
        check.click(R.id.btnCheckFirmwareVersion)
        val install = check.childFragmentManager.findFragmentByTag("InstallFirmwareDialog") as DialogFragment
        (install.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle(500)
        val update = check.parentFragmentManager.fragments.filterIsInstance<UpdateFirmwareDialog>().single()
        update.click(R.id.btnUpdateFirmware)
        // writesTo returns the bytes written to one characteristic key; exactly one write, reading
        // "fr" as text, must have gone there.
        assertEquals(listOf("fr"), device.writesTo("1140").map { it.decodeToString() })
        app.idle(4500)
        // After the longer idle, the update dialog's activity label reads the update_firmware
        // string.
        assertEquals(update.getString(R.string.update_firmware), update.binding.tvCurrentActivity.text.toString())
    }
}
