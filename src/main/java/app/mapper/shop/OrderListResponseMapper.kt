/*
 * Maps an order list response by running each order through OrderMapper, keeping the list's order
 * and size; an empty list maps to an empty list.
 */
package app.mapper.shop

import app.mapper.Mapper
import app.mapper.order.OrderMapper
import com.zenrelin.data.shop.model.response.OrderListResponseRepoModel
import com.zenrelin.data.shop.net.model.response.OrderListResponseNetModel

class OrderListResponseMapper(
    private val orderMapper: OrderMapper
) : Mapper<OrderListResponseRepoModel, OrderListResponseNetModel>() {

    /**
     * Each inbound order gets OrderMapper's createdAt default, so orders with no creation time
     * receive the moment this list is mapped.
     */
    override fun toRepoModel(model: OrderListResponseNetModel) = OrderListResponseRepoModel(
        orders = model.orders.map {
            orderMapper.toRepoModel(it)
        }
    )

    override fun toNetModel(model: OrderListResponseRepoModel) = OrderListResponseNetModel(
        orders = model.orders.map {
            orderMapper.toNetModel(it)
        }
    )
}
