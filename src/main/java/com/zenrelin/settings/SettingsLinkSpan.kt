/*
 * A clickable, underlined span that opens one of three legal pages in the web view. It takes the
 * page title from string resources and the URL from the fragment's view model, choosing both by
 * kind.
 */
package com.zenrelin.settings

import android.content.Context
import android.view.View
import com.zenrelin.R
import com.zenrelin.ui.ext.navigateToDirection
import app.ui.spacing.UnderlinedClickableSpan

class SettingsLinkSpan(
    private val fragment: SettingsFragment,
    context: Context?,
    private val kind: Int
) : UnderlinedClickableSpan(context!!) {

    override fun onClick(widget: View) {
        // 0: patents, 1: terms and conditions, anything else: privacy policy
        when (kind) {
            // Each branch builds the same direction type and differs only in its title resource
            // and URL.
            0 -> fragment.navigateToDirection(
                ActionSettingsFragmentToWebViewFragment(
                    fragment.getString(R.string.patents),
                    fragment.viewModel.patentsUrl
                )
            )

            1 -> fragment.navigateToDirection(
                ActionSettingsFragmentToWebViewFragment(
                    fragment.getString(R.string.terms_and_conditions),
                    fragment.viewModel.termsAndConditionsUrl
                )
            )

            else -> fragment.navigateToDirection(
                ActionSettingsFragmentToWebViewFragment(
                    fragment.getString(R.string.privacy_policy),
                    fragment.viewModel.privacyPolicyUrl
                )
            )
        }
    }
}
