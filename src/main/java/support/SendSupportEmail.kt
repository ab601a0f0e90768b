/*
 * Starts a mail compose intent addressed to the support address from string resources.
 */
package support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenrelin.R

/**
 * Opens the user's mail app with a new message to the support address.
 */
fun Context.sendSupportEmail() {
    try {
        // ACTION_SENDTO with a mailto URI offers only mail apps. startActivity throws
        // ActivityNotFoundException when none is installed.
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email))))
    } catch (e: ActivityNotFoundException) {
        // No app on the device can handle a mailto link.
    }
}
