/*
 * Card number and security code checks. The object shares Stripe's class name, so Stripe's helpers
 * are called by their full name.
 */
package com.zenrelin.common.validator.ziip

import com.stripe.android.model.CardBrand

/**
 * Card checks on top of Stripe's card brands.
 */
object CardUtils {

    /**
     * A number passes when its length fits its brand and its Luhn checksum holds; null fails.
     */
    fun validateCardNumber(cardNumber: String?): Boolean {
        if (cardNumber == null) return false
        // Whitespace is dropped, e.g. "1234 5678" becomes "12345678", so a grouped entry is
        // checked the same as a bare one.
        val number = cardNumber.filter { !it.isWhitespace() }
        // The brand is guessed from the digits, and the length must fit that brand before the Luhn
        // check counts.
        return com.stripe.android.CardUtils.getPossibleCardBrand(number).isValidCardNumberLength(number) &&
            com.stripe.android.CardUtils.isValidLuhnNumber(number)
    }

    /**
     * A security code passes when it has a length the brand allows; null fails.
     */
    fun isValidCardCVC(cardBrand: CardBrand, cvc: String?): Boolean =
        cvc != null && cardBrand.isValidCvc(cvc)
}
