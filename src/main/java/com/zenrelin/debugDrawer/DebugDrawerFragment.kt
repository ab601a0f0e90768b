/*
 * Inflates the debug drawer layout and, once its view exists, finds a DrawerLayout under the
 * activity's content view and locks it closed so gestures cannot open it. The search is an
 * extension on a nullable ViewGroup, so a null root yields no lock.
 */
package com.zenrelin.debugDrawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.zenrelin.R

@Keep
class DebugDrawerFragment : Fragment() {

    // Searches depth-first, but only descends into the first nested ViewGroup it meets.
    private fun ViewGroup?.findDrawerLayout(): DrawerLayout? {
        if (this == null) {
            return null
        }

        for (i in 0 until this.childCount) {
            // Example: children [TextView, FrameLayout, DrawerLayout] return the FrameLayout's
            // result, which may be null, and never reach the DrawerLayout.
            when (val child = this.getChildAt(i)) {
                is DrawerLayout -> return child
                is ViewGroup -> return child.findDrawerLayout()
            }
        }
        return null
    }

    private fun lockDrawerLayout() {
        // With no attached activity, rootView is null and nothing is locked.
        val rootView = activity?.findViewById<ViewGroup>(android.R.id.content)
        rootView.findDrawerLayout()?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(
            R.layout.fragment_debug_drawer,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after inflation, so the host activity's view hierarchy already exists.
        lockDrawerLayout()
    }
}
