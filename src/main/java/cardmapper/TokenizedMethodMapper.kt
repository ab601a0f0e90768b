/*
 * Translates TokenizationMethod constants to lowercase underscore strings and back, with mapTo and
 * mapFrom casting their untyped input and delegating to the encode and decode functions.
 */
package cardmapper

import com.stripe.android.model.TokenizationMethod
import mapper.Mapper

class TokenizedMethodMapper : Mapper() {

    fun encodeTokenizedMethod(model: TokenizationMethod): String =
        when (model) {
            TokenizationMethod.ApplePay -> "apple_pay"
            TokenizationMethod.Masterpass -> "masterpass"
            TokenizationMethod.GooglePay -> "android_pay"
            TokenizationMethod.VisaCheckout -> "visa_checkout"
        }

    /**
     * Both "google" and "android_pay" decode to GooglePay, while encoding GooglePay writes
     * "android_pay", so "google" does not survive a round trip; any other string throws
     * IllegalArgumentException.
     */
    fun decodeTokenizedMethod(model: String): TokenizationMethod =
        when (model) {
            "apple_pay" -> TokenizationMethod.ApplePay
            "masterpass" -> TokenizationMethod.Masterpass
            "google" -> TokenizationMethod.GooglePay
            "visa_checkout" -> TokenizationMethod.VisaCheckout
            "android_pay" -> TokenizationMethod.GooglePay
            else -> throw IllegalArgumentException("(${this::class.java.name}) Not implemented Stripe tokenized method ($model). Check SDK version.")
        }

    override fun mapTo(modelDomain: Any?): Any? =
        encodeTokenizedMethod(modelDomain as TokenizationMethod)

    override fun mapFrom(modelNet: Any?): Any =
        decodeTokenizedMethod(modelNet as String)
}
