package com.zenrelin.settings

/**
 * Mapper to verify if payment methods is not empty.
 */
internal object HasPaymentMethodsMapper :
    (List<*>) -> Boolean {
    /**
     * Elements are not inspected, so a list holding only nulls still counts.
     */
    override fun invoke(paymentMethods: List<*>): Boolean = paymentMethods.isNotEmpty()
}
