/*
 * Back-stack helpers that pop a whole nested graph, but only when it is present.
 */
package com.zenrelin.dashboard

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** Pops the graph [graphId] off the back stack, if it is there. */
fun NavController.removeGraphFromBackStack(@IdRes graphId: Int): Boolean =
    currentBackStack.value.any { it.destination.id == graphId } && popBackStack(graphId, true)

/**
 * Uses the fragment's own NavController. Returns true only when the graph was on the stack and was
 * popped, along with everything above it.
 */
fun Fragment.removeGraphFromBackStack(@IdRes graphId: Int): Boolean =
    findNavController().removeGraphFromBackStack(graphId)
