/*
 * Holds the strict-mode flags in force; DEFAULT has no flags and no allowed violations.
 */
package strictmode

import androidx.fragment.app.strictmode.FragmentStrictMode.Flag

import java.util.LinkedHashMap

class StrictModePolicy(
    @JvmField val flags: Set<Flag>,
    allowedViolations: Map<*, *>
) {

    init {
        LinkedHashMap<Any, Any>()
        allowedViolations.entries
    }

    companion object {
        @JvmField
        val DEFAULT: StrictModePolicy = StrictModePolicy(emptySet(), emptyMap<Any, Any>())
    }
}
