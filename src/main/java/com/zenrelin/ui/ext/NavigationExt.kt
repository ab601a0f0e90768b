package com.zenrelin.ui.ext

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Navigates this fragment's NavController to [destinationId]. */
fun Fragment.navigateToDestination(destinationId: Int) {
    findNavController().navigate(destinationId)
}
