/*
 * Converts order card details between network and repository models. The checks block goes to
 * OrderCardChecksMapper and the funding value to CardFundingMapper, while country, expiry,
 * fingerprint and last4 are copied unchanged. Brand and network strings become CardBrand values on
 * the way in and are written back as CardBrand.code on the way out.
 */
package app.mapper.order

import app.mapper.Mapper
import cardmapper.CardFundingMapper
import com.stripe.android.model.CardBrand
import com.zenrelin.data.shop.model.order.OrderCardRepoModel
import com.zenrelin.data.shop.net.model.order.OrderCardNetModel

class OrderCardMapper(
    private val checkMapper: OrderCardChecksMapper,
    private val cardFundingMapper: CardFundingMapper
) : Mapper<OrderCardRepoModel, OrderCardNetModel>() {

    // Brands are matched by display name first; unknown or unmatched ones fall back to the code lookup.
    override fun toRepoModel(model: OrderCardNetModel) =
        OrderCardRepoModel(
            brand = CardBrand.values()
                .firstOrNull { it.displayName.equals(model.brand, ignoreCase = true) }
                ?.takeUnless { it == CardBrand.Unknown }
                ?: CardBrand.fromCode(model.brand),
            checks = model.checks.let {
                // let only forwards the value here and does no null handling, so the network model
                // must carry a checks block.
                checkMapper.toRepoModel(it)
            },
            countryCode = model.countryCode,
            expiryMonth = model.expiryMonth,
            expiryYear = model.expiryYear,
            fingerprint = model.fingerprint,
            funding = model.funding.let {
                cardFundingMapper.decodeFunding(it)
            },
            last4 = model.last4,
            network = CardBrand.values()
                .firstOrNull { it.displayName.equals(model.network, ignoreCase = true) }
                ?.takeUnless { it == CardBrand.Unknown }
                ?: CardBrand.fromCode(model.network)
        )

    /**
     * Brand and network are written as CardBrand.code rather than the string that was read, so a
     * brand matched by display name comes back as its code, which need not equal the received
     * text.
     */
    override fun toNetModel(model: OrderCardRepoModel) =
        OrderCardNetModel(
            brand = model.brand.code,
            checks = model.checks.let {
                checkMapper.toNetModel(it)
            },
            countryCode = model.countryCode,
            expiryMonth = model.expiryMonth,
            expiryYear = model.expiryYear,
            fingerprint = model.fingerprint,
            funding = model.funding.let {
                cardFundingMapper.encodeFunding(it)
            },
            last4 = model.last4,
            network = model.network.code
        )
}
