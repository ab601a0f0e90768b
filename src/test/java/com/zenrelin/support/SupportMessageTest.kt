/*
 * Covers the support message screen under Robolectric. openSupport logs in, launches the app and
 * opens the screen through the contact-us entry, and small MainActivity extensions read the
 * current destination, fetch the screen's fragment, type text and feed a file through the document
 * picker. The tests send a message with one of two attachments and check the request the support
 * SDK recorded, refuse a blank message, ask before leaving with a draft, and check where the debug
 * drawer sits. Requests are counted before and after each send, so earlier requests in the same
 * process do not skew the result.
 */
package com.zenrelin.support

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ViewFlipper
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.debugDrawer.DebugDrawerFragment
import com.zenrelin.ui.view.ValidationLayout
import contact.openContactUs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.belvedere.Belvedere
import zendesk.support.Support
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SupportMessageTest {

    /**
     * JUnit rule that supplies login, launch and idling to every test.
     */
    @get:Rule val app = AppRule()

    private fun openSupport(): MainActivity {
        app.logIn()
        val activity = app.launch().get()
        // Settings' contact us
        openContactUs(activity)
        app.idle()
        return activity
    }

    /**
     * Null when the controller has no current destination; tests compare it against the support
     * destination's id.
     */
    private fun MainActivity.currentDestination() = findNavController(R.id.navHostFragment).currentDestination?.id

    /**
     * The !! fails if the nav host is missing, and the cast fails if another screen is primary.
     */
    private fun MainActivity.supportFragment() = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment as SupportMessageFragment

    private fun MainActivity.type(text: String) {
        findViewById<EditText>(R.id.etxtSupportMessage).setText(text)
        // Idles briefly so observers of the text update the send button and the validation state.
        app.idle(100)
    }

    /**
     * Each call registers a resolvable picker, writes a file of the given size filled with the
     * byte 1 into the cache directory, and returns it as the picker's result.
     */
    private fun MainActivity.pick(name: String, bytes: Int) {
        // The device has a document picker
        shadowOf(packageManager).addResolveInfoForIntent(Belvedere.buildPickerIntent(arrayListOf(), false),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "documents"; this.name = "Picker" } })
        val file = File(cacheDir, name).apply { writeBytes(ByteArray(bytes) { 1 }) }
        // Clicks the upload button when it is visible and the add button otherwise, so the helper
        // works for the first file and later ones.
        findViewById<View>(R.id.btnSupportUploadAttachment).takeIf { it.visibility == View.VISIBLE }?.performClick()
            ?: findViewById<View>(R.id.btnSupportAddAttachment).performClick()
        val picker = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Returns the file's Uri to the Activity as an OK result, as a chosen document would be.
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.idle()
    }

    /**
     * Reads the requests the SDK's provider has recorded, or an empty list when it has no
     * provider.
     */
    private fun requests() = Support.INSTANCE.provider()?.requestProvider()?.requests.orEmpty()

    @Test
    fun sendsTheMessageWithItsAttachmentsAndShowsTheSentScreen() {
        val activity = openSupport()
        activity.type("My device does not turn on")
        activity.pick("photo.jpg", 2048)
        activity.pick("wrong.txt", 10)
        val list = activity.findViewById<RecyclerView>(R.id.rvSupportAttachment)
        assertEquals(2, list.adapter!!.itemCount)
        // Remove the second file
        list.getChildAt(1).findViewById<View>(R.id.btnItemSupportAttachmentCancelOrDelete).performClick()
        app.idle()
        assertEquals(1, list.adapter!!.itemCount)
        // Counted before sending, so the check below sees only the new request.
        val sentBefore = requests().size

        activity.findViewById<View>(R.id.btnSupportSendMessage).performClick()
        app.idle()

        val request = requests().last()
        assertEquals(sentBefore + 1, requests().size)
        assertEquals("My device does not turn on", request.description)
        // Only the kept photo is sent, with the 2048-byte size pick wrote.
        assertEquals(listOf("photo.jpg"), request.attachments.map { it.fileName })
        assertEquals(2048L, request.attachments.single().size)
        // The flipper moves to its second child, the sent screen.
        assertEquals(1, activity.findViewById<ViewFlipper>(R.id.vfSupport).displayedChild)
        // Done leaves the screen
        activity.findViewById<View>(R.id.btnSupportDone).performClick()
        app.idle()
        assertTrue(activity.currentDestination() != R.id.supportMessageFragment)
    }

    @Test
    fun aBlankMessageIsRefusedWithItsError() {
        val activity = openSupport()
        val send = activity.findViewById<View>(R.id.btnSupportSendMessage)
        // Send starts disabled with an empty message and must stay disabled for whitespace only.
        assertFalse(send.isEnabled)
        activity.type("   ")
        val sentBefore = requests().size

        send.performClick()
        // sendMessage is also called directly, so the blank check is exercised in the view model
        // itself and not only through the button.
        activity.supportFragment().viewModel.sendMessage()
        app.idle()

        assertFalse(send.isEnabled)
        assertEquals(sentBefore, requests().size)
        // The message field's validation layout shows its error icon after the refused send.
        assertTrue(activity.findViewById<ValidationLayout>(R.id.vlSupportMessage).errorIconVisible)
    }

    @Test
    fun leavingWithADraftAsksFirst() {
        val activity = openSupport()
        activity.type("Half a message")

        // Back goes through the dispatcher, where the screen can step in while a draft exists.
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle()

        val fragment = activity.supportFragment()
        // The dialog is looked up under the tag the fragment itself exposes.
        val dialog = fragment.childFragmentManager.findFragmentByTag(fragment.dismissConfirmDialogTag)
        assertNotNull(dialog)
        // The screen has not been left while the dialog is open.
        assertEquals(R.id.supportMessageFragment, activity.currentDestination())
        // Discard
        dialog!!.requireView().findViewById<View>(R.id.btnDialogTop).performClick()
        app.idle()
        // Confirming the discard completes the pending back navigation.
        assertTrue(activity.currentDestination() != R.id.supportMessageFragment)
    }

    @Test
    fun theDebugDrawerSitsClosedAtTheEndOfTheMainDrawerLayout() {
        app.logIn()
        val activity = app.launch().get()

        // Exactly one debug drawer fragment must be attached to the Activity.
        val drawer = activity.supportFragmentManager.fragments.filterIsInstance<DebugDrawerFragment>().single()
        val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        assertEquals(drawerLayout, drawer.requireView().parent)
        // The drawer's view must be an END-gravity child of the main DrawerLayout and start
        // closed.
        assertEquals(Gravity.END, (drawer.requireView().layoutParams as DrawerLayout.LayoutParams).gravity)
        assertFalse(drawerLayout.isDrawerOpen(Gravity.END))
        // The fragment locks the DrawerLayout it finds under the content view, but a layout's fragment
        // gets its view while the layout is still being inflated, before the content holds it: no lock.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLayout.getDrawerLockMode(Gravity.END))
    }
}
