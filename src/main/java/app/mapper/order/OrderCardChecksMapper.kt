/*
 * Converts card verification results between network strings and CardFieldCheckStatus values in
 * both directions. On the way in, each of the three checks goes through CardFieldCheckStatus.get,
 * and a null network value becomes UNCHECKED. On the way out, each status is written as its
 * lowercased enum name.
 */
package app.mapper.order

import app.mapper.Mapper
import com.zenrelin.data.shop.model.order.OrderCardChecksRepoModel
import com.zenrelin.data.shop.net.model.order.OrderCardChecksNetModel
import com.zenrelin.data.stripe.model.card.CardFieldCheckStatus

class OrderCardChecksMapper : Mapper<OrderCardChecksRepoModel, OrderCardChecksNetModel>() {

    override fun toRepoModel(model: OrderCardChecksNetModel) =
        OrderCardChecksRepoModel(
            addressLine1Check = model.addressLine1Check?.let {
                CardFieldCheckStatus.get(it)
            } ?: CardFieldCheckStatus.UNCHECKED,
            addressPostalCodeCheck = model.addressPostalCodeCheck?.let {
                CardFieldCheckStatus.get(it)
            } ?: CardFieldCheckStatus.UNCHECKED,
            cvcCheck = model.cvcCheck?.let {
                CardFieldCheckStatus.get(it)
            } ?: CardFieldCheckStatus.UNCHECKED
        )

    /**
     * The network side never receives null here, so a check that arrived as null returns as
     * "unchecked" after a round trip.
     */
    override fun toNetModel(model: OrderCardChecksRepoModel) =
        OrderCardChecksNetModel(
            addressLine1Check = model.addressLine1Check.name.lowercase(),
            addressPostalCodeCheck = model.addressPostalCodeCheck.name.lowercase(),
            cvcCheck = model.cvcCheck.name.lowercase()
        )
}
