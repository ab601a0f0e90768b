/*
 * Converts CardFunding constants to lowercase names and back, with mapTo and mapFrom casting their
 * untyped input and delegating to these functions.
 */
package cardmapper

import com.stripe.android.model.CardFunding
import mapper.Mapper

class CardFundingMapper : Mapper() {

    fun encodeFunding(model: CardFunding) = model.name.lowercase()

    /**
     * Any string matching no constant name, ignoring case, falls back to CardFunding.Unknown
     * instead of throwing.
     */
    fun decodeFunding(model: String) = CardFunding.values()
        .find { it.name.equals(model, true) }
        ?: CardFunding.Unknown

    override fun mapTo(modelDomain: Any?): Any? =
        encodeFunding(modelDomain as CardFunding)

    override fun mapFrom(modelNet: Any?): Any? =
        decodeFunding(modelNet as String)
}
