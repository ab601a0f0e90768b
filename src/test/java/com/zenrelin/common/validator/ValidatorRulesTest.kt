/*
 * Checks which inputs four field validators accept and which they reject, running under
 * Robolectric because each validator is built with the Android application. Each case passes a
 * list of inputs and compares the resulting list of booleans position by position.
 */
package com.zenrelin.common.validator

import com.zenrelin.common.validator.ziip.CreditCardNumberValidator
import com.zenrelin.common.validator.ziip.EmailValidator
import com.zenrelin.common.validator.ziip.PasswordValidator
import com.zenrelin.common.validator.ziip.UsaZipCodeValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ValidatorRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Maps each input, null included, to whether validateInput returned a ValidResult, in input
     * order, so the expected list lines up with the inputs.
     */
    private fun RuleValidator<*>.accepts(vararg inputs: String?) = inputs.map { validateInput(it) is ValidResult }

    @Test
    fun passwordNeedsEightCharsUpperLowerDigitAndSymbol() {
        // Each rejected password breaks one rule: "Abcde1!" has seven characters, then no upper
        // case, no lower case, no digit, no symbol, and finally null.
        assertEquals(
            listOf(true, false, false, false, false, false, false),
            PasswordValidator(context).accepts("Abcdef1!", "Abcde1!", "abcdef1!", "ABCDEF1!", "Abcdefg!", "Abcdefg1", null),
        )
    }

    @Test
    fun emailZipAndCardNumberRules() {
        assertEquals(listOf(true, false, false), EmailValidator(context).accepts("ann@example.com", "ann@", null))
        assertEquals(listOf(true, false, false), UsaZipCodeValidator(context).accepts("90210", "9021", "90210-1234"))
        // The two card numbers have the same length and differ only in the last digit, so the
        // second case shows the check depends on that digit.
        assertEquals(listOf(true, false), CreditCardNumberValidator(context).accepts("4242424242424242", "4242424242424241"))
    }
}
