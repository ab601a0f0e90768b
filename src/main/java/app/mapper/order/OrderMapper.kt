/*
 * Converts whole orders between network and repository shapes. Scalar fields are copied, and each
 * nested part goes to its own mapper: every product to ProductMapper, the payment to
 * OrderPaymentMapper (which in turn uses the card and checks mappers), and the shipping address
 * and price summary to theirs. The two directions mirror each other except for createdAt.
 */
package app.mapper.order

import app.mapper.Mapper
import app.shop.mapper.ProductMapper
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.data.shop.net.model.order.OrderNetModel
import java.util.Date

class OrderMapper(
    private val productMapper: ProductMapper,
    private val paymentMapper: OrderPaymentMapper,
    private val shippingAddressMapper: OrderShippingAddressMapper,
    private val priceSummaryMapper: OrderPriceSummaryMapper
) : Mapper<OrderRepoModel, OrderNetModel>() {

    /**
     * A missing createdAt is replaced with the time of mapping, so the repository order always has
     * a creation date, and mapping the same network order twice can give two different createdAt
     * values.
     */
    override fun toRepoModel(model: OrderNetModel) =
        OrderRepoModel(
            id = model.id,
            name = model.name,
            createdAt = model.createdAt ?: Date(),
            completedAt = model.completedAt,
            status = model.status,
            products = model.products.map {
                // Products keep their order and count, and an empty list maps to an empty list.
                productMapper.toRepoModel(it)
            },
            payment = model.payment.let {
                paymentMapper.toRepoModel(it)
            },
            shippingAddress = model.shippingAddress.let {
                shippingAddressMapper.toRepoModel(it)
            },
            priceSummary = model.priceSummary.let {
                priceSummaryMapper.toRepoModel(it)
            }
        )

    /**
     * createdAt is written out like any other date, so a value filled in by toRepoModel can no
     * longer be told apart from one the network sent.
     */
    override fun toNetModel(model: OrderRepoModel) =
        OrderNetModel(
            id = model.id,
            name = model.name,
            createdAt = model.createdAt,
            completedAt = model.completedAt,
            status = model.status,
            products = model.products.map {
                productMapper.toNetModel(it)
            },
            payment = model.payment.let {
                paymentMapper.toNetModel(it)
            },
            shippingAddress = model.shippingAddress.let {
                shippingAddressMapper.toNetModel(it)
            },
            priceSummary = model.priceSummary.let {
                priceSummaryMapper.toNetModel(it)
            }
        )
}
