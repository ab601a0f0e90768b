/*
 * Connects a Compose view to the platform autofill service: construction throws
 * IllegalStateException when no AutofillManager is found, and otherwise registers the view.
 */
package autofill

import android.view.autofill.AutofillManager
import androidx.compose.ui.platform.AndroidComposeView

class AndroidAutofillBridge(
    val view: AndroidComposeView,
    val autofillTree: AutofillTree
) : AutofillListener {

    val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        AutofillRegistry.register(view)
    }
}
