/*
 * Steps back one destination in the navigation graph, closing the keyboard first.
 */
package com.zenrelin.ui.ext

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Hides the keyboard and leaves [fragment]'s destination, back to the one before it. */
fun navigateBack(fragment: Fragment) {
    fragment.hideKeyboard()
    fragment.findNavController().popBackStack()
}
