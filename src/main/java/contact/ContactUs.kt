package contact

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.zenrelin.R

/**
 * Opens the support message screen, in the graph of the Activity that [context] is.
 */
fun openContactUs(context: Context) {
    (context as FragmentActivity).findNavController(R.id.navHostFragment)
        .navigate(R.id.supportMessageFragment)
}
