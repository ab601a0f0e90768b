package backend

import android.content.Context
import com.stripe.android.Stripe
import com.stripe.android.StripePaymentController
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.networking.ApiRequest
import com.stripe.android.core.networking.StripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.core.networking.StripeResponse
import com.stripe.android.model.CardBrand
import com.stripe.android.networking.StripeApiRepository
import java.io.File

/**
 * Stand-in for Stripe's API server, which can't be had: the served Stripe SDK (payments-core) runs as it is, with
 * this network client in place of its own. `POST /v1/tokens` answers a card token made from the card it is given,
 * `tok_<brand>_<last4>_<month>_<year>` (the payment method id the backend stand-in's CheckoutArea takes);
 * anything else fails as a connection error.
 */
class StripeTokens : StripeNetworkClient {

    /**
     * Unlike Stripe's own network client, which sends every request to Stripe's servers and
     * returns the token id they assign, this answers only token requests and builds the id from
     * the card's brand, last four digits and expiry.
     */
    override suspend fun executeRequest(request: StripeRequest): StripeResponse<String> {
        val params = (request as? ApiRequest)?.takeIf { it.url.endsWith("/v1/tokens") }?.params
            ?: throw APIConnectionException("No Stripe API here: ${request.url}")
        @Suppress("UNCHECKED_CAST")
        val card = params["card"] as Map<String, Any?>
        val number = card["number"].toString()
        val brand = CardBrand.fromCardNumber(number)
        val last4 = number.takeLast(4)
        val month = card["exp_month"].toString().toInt()
        val year = card["exp_year"].toString().toInt().let { if (it < 100) 2000 + it else it }
        val id = "tok_${brand.code}_${last4}_${month}_$year"
        val body = """{"id":"$id","object":"token","type":"card","created":${System.currentTimeMillis() / 1000},
            "livemode":false,"used":false,"card":{"id":"card_$id","object":"card","brand":"${brand.displayName}",
            "last4":"$last4","exp_month":$month,"exp_year":$year,"name":${card["name"]?.let { "\"$it\"" }}}}"""
        return StripeResponse(200, body, emptyMap())
    }

    /**
     * Always throws, whereas Stripe's client downloads the response into outputFile.
     */
    override suspend fun executeRequestForFile(request: StripeRequest, outputFile: File): StripeResponse<File> =
        throw APIConnectionException("No Stripe API here: ${request.url}")

    companion object {
        /** A Stripe client of the served SDK whose API calls reach [StripeTokens]. */
        fun stripe(context: Context, publishableKey: String): Stripe {
            val repository = StripeApiRepository(context, { publishableKey }, stripeNetworkClient = StripeTokens())
            return Stripe(repository, StripePaymentController(context, { publishableKey }, repository), publishableKey, null)
        }
    }
}
