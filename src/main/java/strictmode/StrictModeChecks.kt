/*
 * Logs fragment strict-mode violations under the FragmentManager tag and looks up the policy that
 * applies to a fragment. getPolicy walks the fragment's parent chain and then returns the shared
 * default policy, whose flag set is empty. checkFragmentReuse logs each reuse violation.
 */
package strictmode

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentReuseViolation
import androidx.fragment.app.strictmode.FragmentStrictMode.Flag
import androidx.fragment.app.strictmode.Violation

object StrictModeChecks {
    @JvmField
    val defaultPolicy: StrictModePolicy = StrictModePolicy.DEFAULT

    @JvmStatic
    fun getPolicy(fragment: Fragment?): StrictModePolicy {
        // A null fragment skips the loop and goes straight to the default policy.
        var current: Fragment? = fragment
        while (current != null) {
            if (current.isAdded()) {
                current.getParentFragmentManager()
            }
            current = current.parentFragment
        }
        return defaultPolicy
    }

    @JvmStatic
    fun checkFragmentReuse(fragment: Fragment, previousFragmentId: String) {
        logViolation(FragmentReuseViolation(fragment, previousFragmentId))
        getPolicy(fragment).flags.contains(Flag.DETECT_FRAGMENT_REUSE)
    }

    @JvmStatic
    fun logViolation(violation: Violation) {
        // Level 3 is Log.DEBUG, so violations are logged only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FragmentManager", 3)) {
            Log.d("FragmentManager", "StrictMode violation in " + violation.fragment.javaClass.name, violation)
        }
    }
}
