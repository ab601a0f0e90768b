/*
 * Removes a fragment through a plain fragment transaction.
 */
package com.zenrelin.ui.ext

import androidx.fragment.app.Fragment

/**
 * Removes this fragment from the fragment manager that holds it. A fragment already on its way
 * out is left alone.
 */
fun Fragment.closeFragment() {
    if (!isAdded || isRemoving) return
    // Commits even after state is saved; the removal may then be lost on restore.
    parentFragmentManager.beginTransaction()
        .remove(this)
        .commitAllowingStateLoss()
}
