/*
 * Passed as a Serializable navigation argument, and enums serialize by name, so renaming a
 * constant breaks arguments saved under the old name.
 */
package com.zenrelin.checkout.info

/**
 * What the checkout info form fills: a shipping address or a payment method, first ones (_INITIAL)
 * or further ones; the other names are the same forms as named by the form's listeners.
 */
enum class CheckoutFillInfoType {
    SHIPPING_ADDRESS_INITIAL,
    SHIPPING_ADDRESS,
    PAYMENT_METHOD_INITIAL,
    PAYMENT_METHOD,
    NEW_ADDRESS,
    EDIT_ADDRESS,
    BILLING_ADDRESS,
    NEW_CARD,
    EDIT_CARD,
    CREDIT_CARD,
    CREDIT_CARD_NEW,
    CREDIT_CARD_EDIT,
}
