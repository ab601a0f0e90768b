package contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenrelin.R

/**
 * Opens the mail app with a new message to the support address.
 */
fun openContactUs(context: Context) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
