/*
 * Gets each of the form's validators from Koin, as the app wires them, and checks which sample
 * inputs it accepts. The validators are therefore tested with their real configuration.
 */
package com.zenrelin.checkout

import org.robolectric.RobolectricTestRunner
import com.stripe.android.model.CardBrand
import com.zenrelin.common.validator.RuleValidator
import com.zenrelin.common.validator.ValidResult
import com.zenrelin.common.validator.ziip.CreditCardExpiryDateValidator
import com.zenrelin.common.validator.ziip.CreditCardSecurityCodeValidator
import com.zenrelin.common.validator.ziip.PhoneValidator
import com.zenrelin.common.validator.ziip.UsaStateCodeValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** The address and card form's rules, as the app's Koin wiring hands them to the form. */
@RunWith(RobolectricTestRunner::class)
class CheckoutRulesTest {

    /**
     * The reified V lets Koin look the validator up by the type requested at the call site.
     */
    private inline fun <reified V : RuleValidator<*>> rule(): V = GlobalContext.get().get()

    /**
     * Maps each input to whether it produced a ValidResult, giving a list aligned with the inputs.
     */
    private fun RuleValidator<*>.accepts(vararg inputs: Any?) = inputs.map { validateInput(it) is ValidResult }

    @Test
    fun stateAndPhoneRules() {
        // Codes are trimmed and case-insensitive. An unknown code or a full state name fails.
        assertEquals(listOf(true, true, false, false), rule<UsaStateCodeValidator>().accepts("CA", " ny ", "XX", "California"))
        // A seven-digit number fails, and so does empty input.
        assertEquals(listOf(true, false, false), rule<PhoneValidator>().accepts("(415) 555-2671", "555-267", ""))
    }

    @Test
    fun cardExpiryAndSecurityCodeRules() {
        // Only a two-digit month, a slash and a two-digit year in the future pass. A past expiry,
        // one-digit parts or a four-digit year all fail.
        assertEquals(listOf(true, false, false, false), rule<CreditCardExpiryDateValidator>().accepts("12/39", "01/20", "1/3", "01/2020"))
        // Visa accepts three digits and American Express four; any other length fails for that
        // brand.
        assertEquals(
            listOf(true, false, true, false),
            rule<CreditCardSecurityCodeValidator>().accepts(
                CardBrand.Visa to "123", CardBrand.Visa to "1234", CardBrand.AmericanExpress to "1234", CardBrand.AmericanExpress to "12",
            ),
        )
    }
}
