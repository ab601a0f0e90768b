/*
 * Runs the app as a scripted session and prints each screen as an indented tree of shown views.
 * The single test registers a user, installs the simulated device, resolves the launcher activity
 * from the package manager and builds it. It then reads steps from the file named by the steps
 * system property, skipping blank lines and lines starting with #. Each step is dispatched on its
 * first word and is followed by an idle and a screen dump. find, printScreen and shot all work on
 * roots(): the activity window, plus the latest dialog while it is showing.
 */
package com.zenrelin.run

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zenrelin.AppRule
import device.ZiipDevice
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): runs the app in its host, Robolectric. It launches the manifest's
 * launcher Activity and follows the steps file named by -Dsteps, one step a line:
 * `click ID_OR_TEXT`, `type ID TEXT`, `back`, `wait [MS]`, `shot NAME`. After each step it prints
 * the screen as text; `shot` saves a PNG of the window under target/screenshots/. The app talks
 * to the backend stand-in, started on 127.0.0.1, which knows the user ann@example.com (Secret123!),
 * and finds the ZIIP device stand-in over Bluetooth.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {

    @get:Rule
    val app = AppRule()

    private lateinit var activity: Activity

    @Test
    fun run() {
        // Registers the account that a steps file can log in with.
        app.backend.addUser("ann@example.com", "Secret123!")
        // The ZIIP device stand-in, in reach of the phone (treatment sync, firmware).
        ZiipDevice().install()
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // Takes the first activity in this package that answers MAIN with the LAUNCHER category;
        // first() throws if the manifest declares none.
        val name = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
        app.idle(0)
        printScreen("start")
        // A missing or blank property gives no steps, so the run only prints the start screen.
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            // Splits once, at the first space: "type ID some text" gives the command "type" and
            // the rest "ID some text". A bare word gets an empty rest.
            val (command, rest) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (command) {
                "click" -> find(rest)?.performClick() ?: println("no view: $rest")
                "type" -> rest.split(" ", limit = 2).let { (id, text) ->
                    (find(id) as? EditText)?.setText(text) ?: println("no text field: $id")
                }
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "wait" -> {}
                "shot" -> shot(rest)
                else -> println("unknown step: $line")
            }
            // Only a wait step idles for its number of milliseconds. A missing or unreadable
            // number, and every other step, idles 0.
            app.idle(if (command == "wait") rest.toLongOrNull() ?: 0 else 0)
            printScreen(line)
        }
    }

    /**
     * The dialog root comes last, and only while that dialog is showing.
     */
    private fun roots(): List<View> =
        listOfNotNull(activity.window.decorView, (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Tries the key as a resource id first, then as the exact text of a visible TextView. Roots
     * are searched in reverse, so a showing dialog is searched before the activity behind it.
     * getIdentifier returns 0 for an unknown name, which skips the id lookup. For a text match,
     * the method climbs the parents to the first view with a click listener and falls back to the
     * text view itself.
     */
    private fun find(key: String): View? {
        val id = activity.resources.getIdentifier(key, "id", activity.packageName)
        for (root in roots().reversed()) {
            if (id != 0) root.findViewById<View>(id)?.let { return it }
            // A row's text: the click goes to the nearest view that takes it.
            visible(root).firstOrNull { it is TextView && it.text.toString() == key }
                ?.let { text -> return generateSequence(text) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: text }
        }
        // Returns null when no root matches, and the step then prints that there is no such view.
        return null
    }

    /**
     * Lists views in pre-order; a hidden view drops its whole subtree.
     */
    private fun visible(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visible(group.getChildAt(it)) } } ?: emptyList())

    private fun printScreen(after: String) {
        println("== screen after: $after")
        for (root in roots()) print(root, 0)
    }

    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        // Ids created at run time have no resource entry, and getResourceEntryName throws for
        // them, so runCatching turns them into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { print(group.getChildAt(it), depth + 1) } }
    }

    private fun shot(name: String) {
        // The last root is the dialog if one is showing, otherwise the activity window.
        val root = roots().last()
        // Fade-ins start on the first draw and advance only with the frames that this single draw
        // never gives: drawn as they end.
        visible(root).forEach { view ->
            view.clearAnimation()
            (view as? ViewGroup)?.layoutAnimation = null
        }
        // The bitmap takes its size from the root's current layout, so zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Cross-fades of loaded images (Glide's TransitionDrawable) start on a first draw and end on
        // a draw 300 ms later.
        root.draw(Canvas(bitmap))
        app.idle(300)
        // The second draw goes onto a cleared bitmap, so nothing from the first frame shows
        // through.
        bitmap.eraseColor(Color.TRANSPARENT)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates the screenshots folder on
        // first use.
        val file = File("target/screenshots/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.path}")
    }
}
