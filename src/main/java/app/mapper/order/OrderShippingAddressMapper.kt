/*
 * Copies the seven shipping address fields one to one between network and repository models in
 * both directions. No field is renamed, defaulted or checked, so a round trip gives back the same
 * values.
 */
package app.mapper.order

import app.mapper.Mapper
import com.zenrelin.data.shop.model.order.OrderShippingAddressRepoModel
import com.zenrelin.data.shop.net.model.order.OrderShippingAddressNetModel

class OrderShippingAddressMapper : Mapper<OrderShippingAddressRepoModel, OrderShippingAddressNetModel>() {

    /**
     * Field names match on both sides, so a field added to either model must be added to both
     * methods here to survive a round trip.
     */
    override fun toRepoModel(model: OrderShippingAddressNetModel) = OrderShippingAddressRepoModel(
        firstName = model.firstName,
        lastName = model.lastName,
        addressLine1 = model.addressLine1,
        addressLine2 = model.addressLine2,
        city = model.city,
        state = model.state,
        zip = model.zip
    )

    override fun toNetModel(model: OrderShippingAddressRepoModel) = OrderShippingAddressNetModel(
        firstName = model.firstName,
        lastName = model.lastName,
        addressLine1 = model.addressLine1,
        addressLine2 = model.addressLine2,
        city = model.city,
        state = model.state,
        zip = model.zip
    )
}
