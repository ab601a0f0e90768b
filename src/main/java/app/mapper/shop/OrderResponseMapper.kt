/*
 * Wraps OrderMapper for a single-order response, mapping its one order in each direction and
 * adding nothing else.
 */
package app.mapper.shop

import app.mapper.Mapper
import app.mapper.order.OrderMapper
import com.zenrelin.data.shop.model.response.OrderResponseRepoModel
import com.zenrelin.data.shop.net.model.response.OrderResponseNetModel

/**
 * orderMapper is a public property, unlike the private dependencies of the other mappers shown, so
 * callers can reach it through this mapper.
 */
class OrderResponseMapper(
    val orderMapper: OrderMapper
) : Mapper<OrderResponseRepoModel, OrderResponseNetModel>() {

    override fun toRepoModel(model: OrderResponseNetModel) = OrderResponseRepoModel(
        order = orderMapper.toRepoModel(model.order)
    )

    override fun toNetModel(model: OrderResponseRepoModel) = OrderResponseNetModel(
        order = orderMapper.toNetModel(model.order)
    )
}
