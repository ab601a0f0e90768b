/*
 * Maps an order payment between network and repository models, passing the card through
 * OrderCardMapper and copying type unchanged in both directions.
 */
package app.mapper.order

import app.mapper.Mapper
import com.zenrelin.data.shop.model.order.OrderPaymentRepoModel
import com.zenrelin.data.shop.net.model.order.OrderPaymentNetModel

/**
 * The card mapper brings in the brand and checks conversions, so payment mapping inherits their
 * defaults, such as UNCHECKED for null checks.
 */
class OrderPaymentMapper(
    private val cardMapper: OrderCardMapper
) : Mapper<OrderPaymentRepoModel, OrderPaymentNetModel>() {

    override fun toRepoModel(model: OrderPaymentNetModel) = OrderPaymentRepoModel(
        card = model.card.let {
            cardMapper.toRepoModel(it)
        },
        type = model.type
    )

    override fun toNetModel(model: OrderPaymentRepoModel) = OrderPaymentNetModel(
        card = model.card.let {
            cardMapper.toNetModel(it)
        },
        type = model.type
    )
}
