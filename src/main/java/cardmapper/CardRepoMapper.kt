/*
 * Converts card data between the domain CardRepoModel and the CardNetModel network shape, field by
 * field. mapTo reduces check statuses to their keys and the brand to its code, and turns funding
 * and tokenization method into strings through the two injected mappers. mapFrom reverses each of
 * these conversions, and the remaining fields copy across unchanged. Both directions cast their
 * untyped argument, so passing the wrong type throws ClassCastException.
 */
package cardmapper

import com.stripe.android.model.CardBrand
import com.zenrelin.data.stripe.model.card.CardFieldCheckStatus
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.data.stripe.net.model.response.CardNetModel
import mapper.Mapper

class CardRepoMapper constructor(
    @JvmField val cardFundingMapper: CardFundingMapper,
    @JvmField val cardTokenizedMethodMapper: TokenizedMethodMapper
) : Mapper() {

    // Domain to Net
    override fun mapTo(modelDomain: Any?): Any? {
        val cardNetModel = modelDomain as CardRepoModel
        // Only tokenizedMethod is null-guarded in this direction; every other field is passed
        // through directly or reduced to a key, code or string.
        return CardNetModel(
            id = cardNetModel.id,
            objectType = cardNetModel.objectType,
            addressLine1 = cardNetModel.addressLine1,
            addressLine1Check = cardNetModel.addressLine1Check.key,
            addressLine2 = cardNetModel.addressLine2,
            addressCity = cardNetModel.addressCity,
            addressState = cardNetModel.addressState,
            addressZip = cardNetModel.addressZip,
            addressZipCheck = cardNetModel.addressZipCheck.key,
            addressCountry = cardNetModel.addressCountry,
            brand = cardNetModel.brand.code,
            expiryMonth = cardNetModel.expiryMonth,
            expiryYear = cardNetModel.expiryYear,
            countryCode = cardNetModel.countryCode,
            cvcCheckStatus = cardNetModel.cvcCheckStatus.key,
            fingerprint = cardNetModel.fingerprint,
            funding = cardFundingMapper.encodeFunding(cardNetModel.funding),
            last4 = cardNetModel.last4,
            metadata = cardNetModel.metadata,
            name = cardNetModel.name,
            dynamicLast4 = cardNetModel.dynamicLast4,
            tokenizedMethod = cardNetModel.tokenizedMethod?.let {
                // A null tokenization method stays null rather than being encoded.
                cardTokenizedMethodMapper.encodeTokenizedMethod(it)
            },
            isDefault = cardNetModel.isDefault
        )
    }

    // Net to Domain
    override fun mapFrom(modelNet: Any?): Any? {
        val cardNetModel = modelNet as CardNetModel
        return CardRepoModel(
            id = cardNetModel.id,
            objectType = cardNetModel.objectType,
            addressLine1 = cardNetModel.addressLine1,
            addressLine1Check = cardNetModel.addressLine1Check?.let {
                // A null check value, or a null result from get, falls back to UNCHECKED.
                CardFieldCheckStatus.get(it)
            } ?: CardFieldCheckStatus.UNCHECKED,
            addressLine2 = cardNetModel.addressLine2,
            addressCity = cardNetModel.addressCity,
            addressState = cardNetModel.addressState,
            addressZip = cardNetModel.addressZip,
            addressZipCheck = cardNetModel.addressZipCheck?.let {
                CardFieldCheckStatus.get(it)
            } ?: CardFieldCheckStatus.UNCHECKED,
            addressCountry = cardNetModel.addressCountry,
            brand = CardBrand.values()
                .firstOrNull { cardBrand ->
                    cardBrand.displayName.equals(cardNetModel.brand, ignoreCase = true)
                }
                ?.takeIf {
                    // The brand is matched first by display name, ignoring case; when nothing
                    // matches or the match is Unknown, the same string is retried as a brand code
                    // through fromCode.
                    it != CardBrand.Unknown
                } ?: CardBrand.fromCode(cardNetModel.brand), // Handle also codes
            expiryMonth = cardNetModel.expiryMonth,
            expiryYear = cardNetModel.expiryYear,
            countryCode = cardNetModel.countryCode,
            cvcCheckStatus = CardFieldCheckStatus.get(cardNetModel.cvcCheckStatus) ?: CardFieldCheckStatus.UNCHECKED,
            fingerprint = cardNetModel.fingerprint,
            funding = cardFundingMapper.decodeFunding(cardNetModel.funding),
            last4 = cardNetModel.last4,
            metadata = cardNetModel.metadata,
            name = cardNetModel.name,
            dynamicLast4 = cardNetModel.dynamicLast4,
            tokenizedMethod = cardNetModel.tokenizedMethod?.let {
                // A null value stays null, but an unrecognised string makes decodeTokenizedMethod
                // throw IllegalArgumentException, which aborts the whole card mapping.
                cardTokenizedMethodMapper.decodeTokenizedMethod(it)
            },
            isDefault = cardNetModel.isDefault
        )
    }

}
