/*
 * Validator with a single rule that accepts a US postal state code. The rule has no nextTag, so a
 * run stops after it.
 */
package com.zenrelin.common.validator.ziip

import android.content.Context
import com.zenrelin.common.validator.Rule
import com.zenrelin.common.validator.RuleValidator

class UsaStateCodeValidator(
    private val context: Context,
) : RuleValidator<String?>() {

    /**
     * Builds a fresh set on each call.
     */
    override fun getRules(): Set<Rule<String?>> {
        return setOf(
            Rule<String?>(USA_STATE_CODE_RULE_TAG) {
                // Two-letter postal code of a state, the District of Columbia or a territory,
                // in any letter case.
                it!!.trim().uppercase() in stateCodes
            },
        )
    }

    companion object {
        const val USA_STATE_CODE_RULE_TAG = "USA_STATE_CODE_RULE_TAG"

        /** What a typed state code drops: anything but the letters A to Z. */
        val stateCodeFilterRegex = Regex("[^A-Z]")

        /**
         * Holds only upper-case codes, so the rule upper-cases its input before the lookup: " ca "
         * trims to "CA" and passes, while "C A" keeps its inner space and fails.
         */
        val stateCodes = setOf(
            "AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA", "HI", "ID", "IL",
            "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
            "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD",
            "TN", "TX", "UT", "VT", "VA", "WA", "WV", "WI", "WY", "AS", "GU", "MP", "PR", "VI",
        )
    }

    /**
     * That run fails, since it!! throws on null and Rule.check turns a throw into an
     * InvalidResult.
     */
    init {
        // Runs the rule once on null at construction.
        validateInput(null)
    }
}
