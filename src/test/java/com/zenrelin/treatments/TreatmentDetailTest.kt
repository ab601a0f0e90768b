/*
 * Tests the treatment detail screen reached two ways: by navigating from the catalogue, and by
 * launching MainActivity with a link whose encoded inner link carries a type and a treatment id.
 * launchWithLink builds that intent and lets the Activity settle. The tests then read the nav
 * controller's destination and arguments and the detail's views. A link of an unknown type leaves
 * the app on the dashboard with an error dialog.
 */
package com.zenrelin.treatments

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.AppRule
import com.zenrelin.R
import com.zenrelin.android.MainActivity
import com.zenrelin.data.deeplink.model.DeepLinkType
import com.zenrelin.ui.dialog.RequestErrorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Treatment detail opened from the catalogue, and the incoming deep link. */
@RunWith(RobolectricTestRunner::class)
class TreatmentDetailTest {

    /**
     * JUnit rule that supplies login, launch and idling to every test.
     */
    @get:Rule
    val app = AppRule()

    private fun navHost(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()

    /**
     * The inner link is URI-encoded into the outer link's link parameter, so the app must decode
     * two levels to reach treatment_id.
     */
    private fun launchWithLink(type: String): MainActivity {
        app.logIn()
        val link = "https://zenrelin.com/?type=$type&treatment_id=t2"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://zenrelin.page.link/?link=" + Uri.encode(link)))
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // The Activity is built directly with the intent instead of through app.launch, then idled
        // long enough for the link to be resolved and followed.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { app.idle(2500) }
    }

    /** Name, labels, read-more, share link and the start button's target. */
    @Test
    fun treatmentDetailFromTheCatalogue() {
        app.logIn()
        val activity = app.launch(1500).get()
        // Uses the catalogue's own action and argument to reach the detail.
        navHost(activity).navController.navigate(R.id.action_treatmentsFragment_to_treatmentFragment, bundleOf("treatment_id" to "t1"))
        app.idle(1500)
        assertEquals(R.id.treatmentFragment, navHost(activity).navController.currentDestination!!.id)
        assertEquals("Glow", activity.findViewById<TextView>(R.id.txtTreatmentDetailName).text.toString())
        // Treatment t1 carries two labels.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvTreatmentDetailLabels).adapter!!.itemCount)

        val description = activity.findViewById<TextView>(R.id.txtTreatmentDetailDescription)
        // The description starts limited to four lines, and read-more lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(4, description.maxLines)
        activity.findViewById<TextView>(R.id.btnTreatmentDetailReadMore).performClick()
        assertEquals(Integer.MAX_VALUE, description.maxLines)

        activity.findViewById<android.view.View>(R.id.btnToolbarTreatmentDetailsShare).performClick()
        app.idle()
        // Share starts a chooser, and the shared text is the EXTRA_TEXT of the intent it wraps.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text is a link whose encoded inner link must carry treatment_id t1; the first
        // argument is the failure message.
        assertEquals(shared, "t1", Uri.parse(Uri.parse(shared).getQueryParameter("link")).getQueryParameter("treatment_id"))

        // The start button's action leads to playback (PlaybackSyncTest presses it).
        assertEquals(R.id.playbackFragment, navHost(activity).navController.currentDestination!!.getAction(R.id.action_treatmentFragment_to_playbackFragment)!!.destinationId)
    }

    /** A link to a treatment opens it; another link is reported unhandled. */
    @Test
    fun deepLinks() {
        val activity = launchWithLink(DeepLinkType.OPEN_TREATMENT_DETAILS.key)
        assertEquals(R.id.treatmentFragment, navHost(activity).navController.currentDestination!!.id)
        // The id from the link arrives as the back stack entry's treatment_id argument.
        assertEquals("t2", navHost(activity).navController.currentBackStackEntry!!.arguments!!.getString("treatment_id"))
    }

    @Test
    fun unhandledDeepLink() {
        val activity = launchWithLink("open_somewhere_else")
        // The unknown type leaves the app on the dashboard.
        assertEquals(R.id.dashboardFragment, navHost(activity).navController.currentDestination!!.id)
        val dashboard = navHost(activity).childFragmentManager.primaryNavigationFragment!!
        // The dashboard must show a RequestErrorDialogFragment under the unhandled-link tag.
        assertTrue(dashboard.childFragmentManager.findFragmentByTag("unhandledDeepLinkErrorDialogTag") is RequestErrorDialogFragment<*>)
    }
}
